/*
 * Rebuilds the coupon details arguments from a Bundle. Both "couponId" and "couponName" must be
 * present, or fromBundle throws IllegalArgumentException. They are checked in that order, so a
 * bundle missing both reports couponId.
 */
package app.nav.amusement

import android.os.Bundle
import androidx.navigation.NavArgs

public data class StoreAmusementCouponDetailsFragmentArgs(
  public val couponId: Int,
  public val couponName: String?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StoreAmusementCouponDetailsFragmentArgs {
      bundle.classLoader = StoreAmusementCouponDetailsFragmentArgs::class.java.classLoader
      val __couponId : Int
      if (bundle.containsKey("couponId")) {
        __couponId = bundle.getInt("couponId")
      } else {
        throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
      }
      val __couponName : String?
      if (bundle.containsKey("couponName")) {
        // A key that is present with a null value passes the check and gives a null couponName.
        // The key is required, but its value may still be null.
        __couponName = bundle.getString("couponName")
      } else {
        throw IllegalArgumentException("Required argument \"couponName\" is missing and does not have an android:defaultValue")
      }
      return StoreAmusementCouponDetailsFragmentArgs(__couponId, __couponName)
    }
  }
}
