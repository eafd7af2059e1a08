/*
 * True for any RegisterUserInfoFragment, subclasses included; ScreenAnalyticsMatcher maps sign_up
 * to this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.auth.fragment.RegisterUserInfoFragment

internal object SignUpMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is RegisterUserInfoFragment
    }
}
