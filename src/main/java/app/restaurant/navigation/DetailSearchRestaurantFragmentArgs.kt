/*
 * Holds the one required storeId argument for the detail search restaurant screen and rebuilds it
 * from a navigation Bundle. The key "storeId" must match what RestaurantFragmentDirections and
 * DialogRestaurantDetailsDirections write.
 */
package app.restaurant.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailSearchRestaurantFragmentArgs(
    val storeId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailSearchRestaurantFragmentArgs {
            bundle.classLoader = DetailSearchRestaurantFragmentArgs::class.java.classLoader
            val __storeId: Int
            // The key is checked first because getInt returns 0 for an absent key, and that could
            // not be told apart from a real store id of 0.
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return DetailSearchRestaurantFragmentArgs(__storeId)
        }
    }
}
