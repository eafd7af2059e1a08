/*
 * Turns the store details screen's Bundle into typed arguments. It requires storeId, stampCardId,
 * requiredStampsCount and giftId as Ints and throws IllegalArgumentException for the first one
 * found missing.
 */
package qg

import android.os.Bundle
import androidx.navigation.NavArgs

data class StampGiftStoreDetailsFragmentArgs(val storeId: Int, val stampCardId: Int, val requiredStampsCount: Int, val giftId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StampGiftStoreDetailsFragmentArgs {
            // The class loader is set before any read so any Parcelable content would be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(StampGiftStoreDetailsFragmentArgs::class.java.classLoader)
            val __storeId : Int
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            val __stampCardId : Int
            // A containsKey test guards each getInt, which would otherwise return 0 for an absent
            // key. For example, a bundle holding only storeId=5 fails here at stampCardId rather
            // than producing card 0.
            if (bundle.containsKey("stampCardId")) {
                __stampCardId = bundle.getInt("stampCardId")
            } else {
                throw IllegalArgumentException("Required argument \"stampCardId\" is missing and does not have an android:defaultValue")
            }
            val __requiredStampsCount : Int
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
            // The arguments follow the constructor's order; swapping two of these Int values would
            // still compile but would mix up the ids.
            return StampGiftStoreDetailsFragmentArgs(__storeId, __stampCardId, __requiredStampsCount, __giftId)
        }
    }
}
