/*
 * True for any CompletedWithdrawalFragment, subclasses included; ScreenAnalyticsMatcher maps
 * finish_withdrawal to this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.myPage.fragment.CompletedWithdrawalFragment

internal object FinishWithdrawalMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is CompletedWithdrawalFragment
    }
}
