/*
 * Rebuilds the coupon detail arguments from a Bundle. Both keys are required, and fromBundle
 * throws IllegalArgumentException if either is absent. couponName may still be present with a null
 * value.
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CouponDetailsArgs(
    public val couponId: Int,
    public val couponName: String?,
) : NavArgs {
    override fun toString(): String =
            "StoreMainCouponDetailsFragmentArgs(couponId=$couponId, couponName=$couponName)"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CouponDetailsArgs {
            // Sets the class loader before any read so that values unparceled from the Bundle
            // resolve against the app's classes.
            bundle.classLoader = CouponDetailsArgs::class.java.classLoader
            val __couponId: Int
            // getInt returns 0 for a missing key, so checking containsKey first is the only way to
            // tell a missing id from a real id of 0.
            if (bundle.containsKey("couponId")) {
                __couponId = bundle.getInt("couponId")
            } else {
                throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
            }
            val __couponName: String?
            if (bundle.containsKey("couponName")) {
                // The key exists at this point, so a stored null passes through as a null
                // couponName instead of being rejected.
                __couponName = bundle.getString("couponName")
            } else {
                throw IllegalArgumentException("Required argument \"couponName\" is missing and does not have an android:defaultValue")
            }
            return CouponDetailsArgs(__couponId, __couponName)
        }
    }
}
