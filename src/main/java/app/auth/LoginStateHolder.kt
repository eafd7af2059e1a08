/*
 * Reports logged in whenever the shared registry's command count is nonzero, and not logged in
 * when it is zero.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.api.LantaRioRegistry
import app.state.StateHolder

object LoginStateHolder : StateHolder() {
    override val loggedIn: LiveData<Boolean> =
        LantaRioRegistry.SharedLantaRioRegistry.getCommandCount().map { it != 0 }
}
