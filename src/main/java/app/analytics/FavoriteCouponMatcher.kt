/*
 * True for any ListCouponFavoriteFragment, subclasses included; ScreenAnalyticsMatcher maps
 * favorite_coupon to this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.coupon.fragment.ListCouponFavoriteFragment

internal object FavoriteCouponMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ListCouponFavoriteFragment
    }
}
