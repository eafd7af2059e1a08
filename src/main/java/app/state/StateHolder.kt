package app.state

import androidx.lifecycle.LiveData

/** Holds whether the user counts as logged in (app.auth.LoginStateHolder). */
abstract class StateHolder {
    abstract val loggedIn: LiveData<Boolean>
}
