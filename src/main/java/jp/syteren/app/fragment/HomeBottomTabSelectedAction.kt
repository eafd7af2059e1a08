/*
 * Handles a bottom tab tap. Signed-in users, and any user on a guest-enabled tab, go on to tab
 * handling. Everyone else gets the guest login dialog.
 */
package jp.syteren.app.fragment

import androidx.compose.runtime.MutableState
import app.auth3.authenticationData
import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.type.HomeBottomTabType
import lantario.LocalUpdateData

/** 下部タブ選択時の処理。 */
internal class HomeBottomTabSelectedAction(
    private val fragment: HomeFragment,
    private val action: HomeMainAction,
    private val selectedTab: MutableState<Int>,
) : (HomeBottomTabType) -> Unit {
    fun onTabSelected(tab: HomeBottomTabType) {
        when {
            // Null authentication data does not count as signed in, so only tab.guestUserEnabled
            // can let such a user through.
            fragment.authenticationData()?.isGuest == false || tab.guestUserEnabled -> when {
                // Stamp shows the update prompt instead of switching when a newer version exists.
                // Qr never changes selectedTab, which stores the enum ordinal.
                HomeBottomTabType.Stamp == tab && LocalUpdateData.isNewerVersionAvailable() ->
                    action.updatePromptDialog.invoke()
                tab != HomeBottomTabType.Qr -> selectedTab.value = tab.ordinal
                else -> Unit
            }
            else -> showGuestLoginDialog(fragment, selectedTab)
        }
    }

    override fun invoke(tab: HomeBottomTabType) = onTabSelected(tab)
}
