/*
 * Rebuilds a couponId and an optional couponName from a navigation Bundle. fromBundle sets the
 * class loader first and then reads couponId before couponName, so a Bundle missing both keys
 * reports couponId.
 */
package app.navigation6

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoreCitizenCouponDetailsFragmentArgs(
    val couponId: Int,
    val couponName: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StoreCitizenCouponDetailsFragmentArgs {
      bundle.classLoader = StoreCitizenCouponDetailsFragmentArgs::class.java.classLoader
      val __couponId : Int
      if (bundle.containsKey("couponId")) {
        __couponId = bundle.getInt("couponId")
      } else {
        throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
      }
      // A key that is present with a null value passes this check and yields a null couponName;
      // only a missing key throws.
      val __couponName : String?
      if (bundle.containsKey("couponName")) {
        __couponName = bundle.getString("couponName")
      } else {
        throw IllegalArgumentException("Required argument \"couponName\" is missing and does not have an android:defaultValue")
      }
      return StoreCitizenCouponDetailsFragmentArgs(__couponId, __couponName)
    }
  }
}
