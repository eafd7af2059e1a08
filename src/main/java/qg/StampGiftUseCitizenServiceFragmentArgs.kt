/*
 * Reads the one required Int storeId from a navigation Bundle into typed arguments and throws
 * IllegalArgumentException when the key is absent.
 */
package qg

import android.os.Bundle
import androidx.navigation.NavArgs

data class StampGiftUseCitizenServiceFragmentArgs(val storeId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StampGiftUseCitizenServiceFragmentArgs {
            bundle.setClassLoader(StampGiftUseCitizenServiceFragmentArgs::class.java.classLoader)
            val __storeId : Int
            // The key is checked first because getInt returns 0 for a missing key, which would
            // look like a real store id.
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return StampGiftUseCitizenServiceFragmentArgs(__storeId)
        }
    }
}
