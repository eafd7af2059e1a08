/*
 * Builds the NavDirections that leave the restaurant list screen. One takes a plain action with no
 * arguments, and the other opens the detail search screen for one store.
 */
package app.restaurant.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.ActionIds

class RestaurantFragmentDirections {
    companion object {
        // Action that carries no arguments
        fun toDefaultAction(): NavDirections = ActionOnlyNavDirections(ActionIds.restaurantFragmentDefaultAction)

        /**
         * The storeId is stored under "storeId" with no range check.
         * DetailSearchRestaurantFragmentArgs.fromBundle reads it back, so 0 or a negative id
         * passes through unchanged.
         */
        fun toDetailSearchRestaurant(
            storeId: Int
        ): NavDirections = ActionRestaurantFragmentToDetailSearchRestaurantFragment(storeId)
    }

    private data class ActionRestaurantFragmentToDetailSearchRestaurantFragment(
        private val storeId: Int
    ) : NavDirections {
        @IdRes
        override val actionId: Int = ActionIds.actionRestaurantFragmentToDetailSearchRestaurantFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("storeId", storeId)
                return result
            }
    }
}
