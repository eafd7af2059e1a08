/*
 * Builds the directions that leave the favorite search screen: one carries a store id to the
 * detail screen, and one has no arguments.
 */
package app.favorite.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.NavigationActionIds

class SearchFavoriteFragmentDirections {

    private data class ActionSearchFavoriteFragmentToDetailSearchFavoriteFragment(
        val storeId: Int
    ) : NavDirections {
        override val actionId: Int =
            NavigationActionIds.actionSearchFavoriteFragmentToDetailSearchFavoriteFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // The "storeId" key must match DetailSearchFavoriteFragmentArgs.fromBundle, which
                // throws when the key is absent.
                __result.putInt("storeId", this@ActionSearchFavoriteFragmentToDetailSearchFavoriteFragment.storeId)
                return __result
            }
    }

    companion object {
        fun actionToDetailSearchFavorite(storeId: Int): NavDirections =
            ActionSearchFavoriteFragmentToDetailSearchFavoriteFragment(storeId)

        /**
         * ActionOnlyNavDirections gives an empty argument Bundle, so any destination reached
         * through this id sees no arguments.
         */
        fun actionWithoutArguments(): NavDirections = ActionOnlyNavDirections(
            NavigationActionIds.actionSearchFavoriteFragmentWithoutArguments
        )
    }
}
