/*
 * True for any WithdrawalFragment, subclasses included; ScreenAnalyticsMatcher maps withdrawal to
 * this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.myPage.fragment.WithdrawalFragment

internal object WithdrawalMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is WithdrawalFragment
    }
}
