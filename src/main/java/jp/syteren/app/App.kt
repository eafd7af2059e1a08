package jp.syteren.app

import android.content.Intent
import app.auth.AuthExpiredChecker
import app.callatec.UiActionDispatcher
import io.realm.Realm
import jp.syteren.app.activity.AuthActivity
import lantario.RestartableApplication

class App : RestartableApplication() {

    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
        registerActivityLifecycleCallbacks(UiActionDispatcher)
        registerActivityLifecycleCallbacks(AuthExpiredChecker)
    }

    /**
     * Starts the app over from the launcher in a new task, dropping every open screen.
     */
    override fun restart() {
        startActivity(
            Intent(this, AuthActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    companion object {
        /** Objects kept for as long as the process lives. */
        val refs: MutableSet<Any> = mutableSetOf()
    }
}
