/*
 * Restores the coupon ID and coupon name for a coupon details destination from its navigation
 * Bundle, and throws IllegalArgumentException when either key is absent.
 */
package app.directions

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoreShopCouponDetailsFragmentArgs(
  val couponId: Int,
  val couponName: String?,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StoreShopCouponDetailsFragmentArgs {
      bundle.classLoader = StoreShopCouponDetailsFragmentArgs::class.java.classLoader
      val __couponId : Int
      if (bundle.containsKey("couponId")) {
        __couponId = bundle.getInt("couponId")
      } else {
        throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
      }
      // The name is nullable yet still required: a key stored with a null value passes containsKey
      // and yields null, while a missing key throws.
      val __couponName : String?
      if (bundle.containsKey("couponName")) {
        __couponName = bundle.getString("couponName")
      } else {
        throw IllegalArgumentException("Required argument \"couponName\" is missing and does not have an android:defaultValue")
      }
      return StoreShopCouponDetailsFragmentArgs(__couponId, __couponName)
    }
  }
}
