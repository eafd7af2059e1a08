/*
 * Rebuilds typed stamp-gift list arguments from a navigation Bundle and throws
 * IllegalArgumentException if the card id or the non-null title is absent.
 */
package qg

import android.os.Bundle
import androidx.navigation.NavArgs

data class ListStampGiftFragmentArgs(val stampCardId: Int, val stampCardTitle: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ListStampGiftFragmentArgs {
            bundle.setClassLoader(ListStampGiftFragmentArgs::class.java.classLoader)
            val __stampCardId : Int
            // getInt would return 0 for a missing key, so this containsKey check is what turns an
            // absent id into an error instead of card 0.
            if (bundle.containsKey("stampCardId")) {
                __stampCardId = bundle.getInt("stampCardId")
            } else {
                throw IllegalArgumentException("Required argument \"stampCardId\" is missing and does not have an android:defaultValue")
            }
            val __stampCardTitle : String?
            if (bundle.containsKey("stampCardTitle")) {
                // getString also yields null for an absent key, and the containsKey test above
                // lets each case throw its own message.
                __stampCardTitle = bundle.getString("stampCardTitle")
                if (__stampCardTitle == null) {
                    throw IllegalArgumentException("Argument \"stampCardTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stampCardTitle\" is missing and does not have an android:defaultValue")
            }
            return ListStampGiftFragmentArgs(__stampCardId, __stampCardTitle)
        }
    }
}
