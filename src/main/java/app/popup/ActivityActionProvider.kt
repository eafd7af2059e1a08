/*
 * Turns store navigation into a deferred action: navigateToStore returns a function that, once it
 * is given an Activity, navigates to toCitizenServiceRestaurant(id) with a pop-up transition.
 * Nothing runs until that function is invoked.
 */
package app.popup

import android.app.Activity
import app.nav.analytics.AnalyticsNavigator
import app.navigation.compose.NavTransition
import navigation.navigateFromActivity
import app.restaurant.navigation.DetailSearchRestaurantFragmentDirections

object ActivityActionProvider : AnalyticsNavigator.Navigator<(Activity) -> Unit> {
    override fun navigateToStore(id: Int): (Activity) -> Unit = { activity ->
        navigateFromActivity(
            DetailSearchRestaurantFragmentDirections.toCitizenServiceRestaurant(id),
            activity,
            NavTransition.POP_UP
        )
    }
}
