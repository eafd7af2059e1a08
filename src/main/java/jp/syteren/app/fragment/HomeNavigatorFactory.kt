/*
 * Gives the coupon use case a route that brings the activity back to the home destination and then
 * opens the select-coupon dialog with a pop-up transition. One handler is built per factory and
 * returned on every read of route.
 */
package jp.syteren.app.fragment

import android.app.Activity
import app.coupon3.CouponUseCase
import app.navigation.directions.HomeDirections
import jp.co.my.sunshine.city.R
import app.navigation.compose.NavTransition
import navigation.findNavControllerFromFragmentActivity
import navigation.navigateFromActivity

internal class HomeNavigatorFactory : CouponUseCase.Navigator<(Activity) -> Unit> {
    private val activityHandler: (Activity) -> Unit = { activity ->
        val navController = findNavControllerFromFragmentActivity(activity)
        // If not on the home screen, pop back to it first
        if (navController?.currentDestination?.id != R.id.homeFragment) {
            // Passing false keeps the home destination itself on the back stack.
            findNavControllerFromFragmentActivity(activity)?.popBackStack(R.id.homeFragment, false)
        }

        HomeDirections.toSelectCouponDialog().navigateFromActivity(
            activity,
            NavTransition.POP_UP
        )
    }

    override val route: (Activity) -> Unit get() = activityHandler
}
