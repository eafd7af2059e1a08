/*
 * True for any ListStampGiftFragment, subclasses included; ScreenAnalyticsMatcher maps reward to
 * this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.stamp.fragment.ListStampGiftFragment

internal object RewardMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ListStampGiftFragment
    }
}
