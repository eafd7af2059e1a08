package app.analytics

import androidx.fragment.app.Fragment
import app.coupon.detail.AbstractCouponDetailsFragment

/**
 * Only direct subclasses of AbstractCouponDetailsFragment match, not deeper ones.
 */
internal object CouponDetailMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return ScreenAnalyticsMatcher.isSameFragmentClass(AbstractCouponDetailsFragment::class, fragment)
    }
}
