/*
 * Rebuilds the citizen service screen's arguments from a navigation bundle and throws
 * IllegalArgumentException when storeId is absent.
 */
package app.ui.store

import android.os.Bundle
import androidx.navigation.NavArgs

data class UseCitizenServiceFragmentArgs(
        val storeId: Int
) : NavArgs {
    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UseCitizenServiceFragmentArgs {
            // The class loader is set first so that the bundle unparcels its contents with this
            // class's loader.
            bundle.classLoader = UseCitizenServiceFragmentArgs::class.java.classLoader
            return with(bundle) {
                when {
                    // getInt returns 0 for a missing key, so the key's presence is checked first.
                    containsKey("storeId") -> {
                        UseCitizenServiceFragmentArgs(this.getInt("storeId"))
                    }
                    else -> throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
                }
            }
        }
    }
}
