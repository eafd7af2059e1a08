/*
 * Rebuilds the coupon id and coupon name for the store restaurant coupon details screen from a
 * navigation Bundle. The keys match what
 * DetailSearchRestaurantFragmentDirections.toDialogRestaurantDetails writes.
 */
package app.restaurant.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoreRestaurantCouponDetailsFragmentArgs(
    val couponId: Int,
    val couponName: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreRestaurantCouponDetailsFragmentArgs {
            bundle.classLoader = StoreRestaurantCouponDetailsFragmentArgs::class.java.classLoader
            val __couponId: Int
            if (bundle.containsKey("couponId")) {
                __couponId = bundle.getInt("couponId")
            } else {
                throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
            }
            // The key must be present, but its value may be null. If a sender wrote
            // putString("couponName", null), the check passes and couponName ends up null; if the
            // key is absent, fromBundle throws.
            val __couponName: String?
            if (bundle.containsKey("couponName")) {
                __couponName = bundle.getString("couponName")
            } else {
                throw IllegalArgumentException("Required argument \"couponName\" is missing and does not have an android:defaultValue")
            }
            return StoreRestaurantCouponDetailsFragmentArgs(__couponId, __couponName)
        }
    }
}
