package app.popup

import android.app.Activity
import app.actions.ActionProviders
import app.navigation.compose.NavTransition
import app.navigation.compose.navigateFromActivity
import app.restaurant.navigation.DetailSearchRestaurantFragmentDirections

object ActivityActionProvider : ActionProviders.ActionFactory<(Activity) -> Unit> {
    /**
     * The id is captured now; the returned lambda navigates from whichever Activity it is later
     * given, always with the pop-up transition.
     */
    override fun create(id: Int): (Activity) -> Unit = { activity ->
        navigateFromActivity(
            DetailSearchRestaurantFragmentDirections.action(id),
            activity,
            NavTransition.POP_UP
        )
    }
}
