/*
 * Holds the one required storeId for the use citizen service restaurant screen. It reads it back
 * from the Bundle that DetailSearchRestaurantFragmentDirections.toCitizenServiceRestaurant writes.
 */
package app.restaurant.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class UseCitizenServiceRestaurantFragmentArgs(
    val storeId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UseCitizenServiceRestaurantFragmentArgs {
            bundle.classLoader = UseCitizenServiceRestaurantFragmentArgs::class.java.classLoader
            val __storeId: Int
            // The key is checked before reading because getInt returns 0 for a missing key. A
            // missing "storeId" becomes IllegalArgumentException rather than a store id of 0.
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return UseCitizenServiceRestaurantFragmentArgs(__storeId)
        }
    }
}
