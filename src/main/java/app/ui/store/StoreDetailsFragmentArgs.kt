/*
 * Holds the store id argument for the store details screen and rebuilds it from a Bundle. A
 * missing key raises an exception.
 */
package app.ui.store

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoreDetailsFragmentArgs(
        val storeId: Int,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreDetailsFragmentArgs {
            bundle.classLoader = StoreDetailsFragmentArgs::class.java.classLoader
            val storeId : Int
            // An explicit containsKey check is needed because getInt would quietly return 0 for an
            // absent key.
            if (bundle.containsKey("storeId")) {
                storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return StoreDetailsFragmentArgs(storeId)
        }

    }
}
