/*
 * Holds the typed arguments for the coupon details screen. fromBundle rebuilds them from a
 * navigation Bundle and fails fast when a key is absent.
 */
package app.ui.store

import android.os.Bundle
import androidx.navigation.NavArgs

data class CouponDetailsFragmentArgs(
    val couponId: Int,
    val couponName: String?,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponDetailsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = CouponDetailsFragmentArgs::class.java.classLoader
            val couponId : Int
            if (bundle.containsKey("couponId")) {
                couponId = bundle.getInt("couponId")
            } else {
                throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
            }
            val couponName : String?
            if (bundle.containsKey("couponName")) {
                couponName = bundle.getString("couponName")
            } else {
                throw IllegalArgumentException("Required argument \"couponName\" is missing and does not have an android:defaultValue")
            }
            return CouponDetailsFragmentArgs(couponId, couponName)
        }

    }
}
