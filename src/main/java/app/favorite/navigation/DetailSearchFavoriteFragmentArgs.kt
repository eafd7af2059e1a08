/*
 * Rebuilds this screen's arguments from a navigation Bundle. The Int under "storeId" matches what
 * SearchFavoriteFragmentDirections and DialogFavoriteDetailsFragmentDirections put into it.
 */
package app.favorite.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailSearchFavoriteFragmentArgs(
    val storeId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailSearchFavoriteFragmentArgs {
            bundle.classLoader = DetailSearchFavoriteFragmentArgs::class.java.classLoader
            val __storeId: Int
            // A key holding a non-Int value still passes this check, and getInt then returns 0.
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return DetailSearchFavoriteFragmentArgs(__storeId)
        }
    }
}
