/*
 * Matches the coupon_use screen: a fragment passes if its direct superclass is CouponUseFragment,
 * or if it is a CouponUseFragment at any depth of subclassing.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.core.fragment.CouponUseFragment

internal object CouponUseMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return ScreenAnalyticsMatcher.isSameFragmentClass(CouponUseFragment::class, fragment)
                || fragment is CouponUseFragment
    }
}
