package app.analytics

import androidx.fragment.app.Fragment
import coupon.AbstractCouponDetailFragment

/**
 * Only direct subclasses of AbstractCouponDetailFragment match, not deeper ones.
 */
internal object CouponDetailMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return ScreenAnalyticsMatcher.isSameFragmentClass(AbstractCouponDetailFragment::class, fragment)
    }
}
