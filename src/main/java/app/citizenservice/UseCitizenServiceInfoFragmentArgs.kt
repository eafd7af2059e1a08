/*
 * Holds the two required navigation arguments, a pickup flag and a store id, and rebuilds them
 * from a Bundle in fromBundle. Both keys must be present: a missing key throws
 * IllegalArgumentException, because neither argument has a default value.
 */
package app.citizenservice

import android.os.Bundle
import androidx.navigation.NavArgs

data class UseCitizenServiceInfoFragmentArgs(
    val isPickup: Boolean,
    val storeId: Int,
) : NavArgs {
    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): UseCitizenServiceInfoFragmentArgs {
            bundle.classLoader = UseCitizenServiceInfoFragmentArgs::class.java.classLoader
            val __isPickup: Boolean
            if (bundle.containsKey("isPickup")) {
                __isPickup = bundle.getBoolean("isPickup")
            } else {
                throw IllegalArgumentException("Required argument \"isPickup\" is missing and does not have an android:defaultValue")
            }
            val __storeId: Int
            if (bundle.containsKey("storeId")) {
                // containsKey only checks that the key exists; if it holds another type, getInt
                // returns 0 instead of throwing.
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return UseCitizenServiceInfoFragmentArgs(__isPickup, __storeId)
        }
    }
}
