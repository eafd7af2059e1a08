/*
 * Reads the coupon id and name that DetailSearchFavoriteFragmentDirections writes into a
 * navigation Bundle, and rejects a Bundle that lacks either key.
 */
package app.favorite.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoreFavoriteCouponDetailsFragmentArgs(
    val couponId: Int,
    val couponName: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreFavoriteCouponDetailsFragmentArgs {
            // The class loader is set before reading so that any parcelled values in the Bundle
            // resolve with this app's classes.
            bundle.classLoader = StoreFavoriteCouponDetailsFragmentArgs::class.java.classLoader
            val __couponId : Int
            if (bundle.containsKey("couponId")) {
                __couponId = bundle.getInt("couponId")
            } else {
                throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
            }
            val __couponName : String?
            if (bundle.containsKey("couponName")) {
                __couponName = bundle.getString("couponName")
            } else {
                throw IllegalArgumentException("Required argument \"couponName\" is missing and does not have an android:defaultValue")
            }
            return StoreFavoriteCouponDetailsFragmentArgs(__couponId, __couponName)
        }
    }
}
