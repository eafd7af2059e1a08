/*
 * True for any ChangeUserInfoFragment, subclasses included; ScreenAnalyticsMatcher maps user_edit
 * to it.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.myPage.fragment.ChangeUserInfoFragment

internal object UserEditMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ChangeUserInfoFragment
    }
}
