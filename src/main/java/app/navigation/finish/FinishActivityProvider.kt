/*
 * Supplies a finish navigation callback that calls navigate() on any Activity implementing
 * ActionListener, and otherwise does nothing.
 */
package app.navigation.finish

import android.app.Activity
import app.finish.FinishNavigation
import app.nav.webview.ActionListener

object FinishActivityProvider : FinishNavigation.Navigator<(Activity) -> Unit> {
    override val callback: (Activity) -> Unit = {
        if (it is ActionListener) it.navigate()
    }
}
