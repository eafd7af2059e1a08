package lantario

import android.app.Application

// An Application that can restart the app; LantaRioCommand calls restart() on a 401.
abstract class RestartableApplication : Application() {
    abstract fun restart()
}
