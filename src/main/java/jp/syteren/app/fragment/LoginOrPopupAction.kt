/*
 * Opens the member popup for signed-in users through the home launcher's runWhenSuccess, and shows
 * the guest login dialog otherwise.
 */
package jp.syteren.app.fragment

import androidx.compose.runtime.MutableState
import auth.authenticationData
import app.home.navigation.NavigationActions
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment

/** ログイン済みならポップアップへ遷移し、未ログインならゲスト用ダイアログを出す。 */
internal class LoginOrPopupAction(
    private val fragment: HomeFragment,
    private val guestDialogFlag: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Missing authentication data defaults to guest, so a null result takes the dialog path.
        val isGuest = authenticationData(fragment)?.isGuest ?: true
        when {
            // Navigation happens inside runWhenSuccess, so it runs only if that call invokes the
            // block.
            !isGuest -> fragment.homeDependencies().navigator().homeUseCase().launcher().runWhenSuccess {
                navigateFromFragment(
                    NavigationActions.memberPopup(),
                    fragment,
                    NavTransition.POP_UP,
                )
            }
            else -> showGuestLoginDialog(fragment, guestDialogFlag)
        }
    }
}
