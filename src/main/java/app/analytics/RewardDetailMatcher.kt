/*
 * True for any StampGiftCouponDetailFragment, subclasses included; ScreenAnalyticsMatcher maps
 * reward_detail to this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.stamp.fragment.StampGiftCouponDetailFragment

internal object RewardDetailMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is StampGiftCouponDetailFragment
    }
}
