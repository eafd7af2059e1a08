package viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.finish.FinishNavigation
import app.state.InputEntity

/**
 * The state of the first-boot and sign-in screens, shared by the fragments of AuthActivity.
 */
class AuthViewModel(
    application: Application,
    finishActivityProvider: FinishNavigation.Navigator<(Activity) -> Unit>
) : AndroidViewModel(application) {

    val store = Store()

    class Store {
        /** The terms agreement check box; unchecked at first. */
        val agreeTerm = InputEntity.Factory(false)
    }
}
