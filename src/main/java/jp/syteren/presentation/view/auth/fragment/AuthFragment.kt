/*
 * Decides where to go after authentication succeeds, returning the action as a lambda that takes
 * the activity.
 */
package jp.syteren.presentation.view.auth.fragment

import android.app.Activity
import app.nav.webview.ActionListener
import app.nav.webview.TermsNavDirections
import navigation.navigateFromActivity
import app.state.UiState

class AuthFragment : BaseAuthFragment() {


    override fun onSuccess(
        result: UiState<Boolean>,
    ): (activity: Activity) -> Unit {
        return { activity ->
            if (result.data == true) {
                with (activity) {
                    if (this is ActionListener) {
                        navigate()
                    }
                }

            } else {
                navigateFromActivity(
                    directions = TermsNavDirections.toNextScreen(),
                    activity = activity
                )
            }
        }
    }
}
