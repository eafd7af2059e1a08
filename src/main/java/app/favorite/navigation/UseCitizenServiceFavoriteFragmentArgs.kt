/*
 * Rebuilds this screen's arguments from a navigation Bundle.
 * DetailSearchFavoriteFragmentDirections.actionToCitizenServiceFavorite writes the "storeId" Int
 * read here.
 */
package app.favorite.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class UseCitizenServiceFavoriteFragmentArgs(
    val storeId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UseCitizenServiceFavoriteFragmentArgs {
            bundle.classLoader = UseCitizenServiceFavoriteFragmentArgs::class.java.classLoader
            val __storeId: Int
            // Only presence is checked: a value of another type under "storeId" passes and getInt
            // returns 0, while a missing key throws below.
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return UseCitizenServiceFavoriteFragmentArgs(__storeId)
        }
    }
}
