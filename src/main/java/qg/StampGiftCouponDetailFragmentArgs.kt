/*
 * Parses the coupon detail screen's three required Int arguments out of a navigation Bundle. It
 * checks them in the order stampCardId, requiredStampsCount, giftId, so the first missing key
 * decides which IllegalArgumentException is thrown.
 */
package qg

import android.os.Bundle
import androidx.navigation.NavArgs

data class StampGiftCouponDetailFragmentArgs(val stampCardId: Int, val requiredStampsCount: Int, val giftId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StampGiftCouponDetailFragmentArgs {
            // The class loader is set before reading so any Parcelable values in the bundle would
            // be unmarshalled with this app's classes; the reads below are all Ints.
            bundle.setClassLoader(StampGiftCouponDetailFragmentArgs::class.java.classLoader)
            val __stampCardId : Int
            if (bundle.containsKey("stampCardId")) {
                __stampCardId = bundle.getInt("stampCardId")
            } else {
                throw IllegalArgumentException("Required argument \"stampCardId\" is missing and does not have an android:defaultValue")
            }
            val __requiredStampsCount : Int
            // Without this check a missing count would read as 0 from getInt and pass silently.
            if (bundle.containsKey("requiredStampsCount")) {
                __requiredStampsCount = bundle.getInt("requiredStampsCount")
            } else {
                throw IllegalArgumentException("Required argument \"requiredStampsCount\" is missing and does not have an android:defaultValue")
            }
            val __giftId : Int
            if (bundle.containsKey("giftId")) {
                __giftId = bundle.getInt("giftId")
            } else {
                throw IllegalArgumentException("Required argument \"giftId\" is missing and does not have an android:defaultValue")
            }
            return StampGiftCouponDetailFragmentArgs(__stampCardId, __requiredStampsCount, __giftId)
        }
    }
}
