/*
 * Builds the favourite coupons list's direction to a coupon detail.
 */
package directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import jp.co.my.sunshine.city.R

/** Directions from the favourite coupons list (nav_coupon.xml). */
object ListCouponFavoriteFragmentDirections {
    /**
     * Unlike ListDirections' class, this one takes a ready bundle.
     */
    private class Directions(override val actionId: Int, override val arguments: android.os.Bundle) : NavDirections

    /**
     * couponName may be null and is stored in the bundle as null.
     */
    fun actionListCouponFavoriteToCouponDetail(couponId: Int, couponName: String?): NavDirections =
        Directions(R.id.action_coupon_favorite_to_coupon_detail, bundleOf("couponId" to couponId, "couponName" to couponName))
}
