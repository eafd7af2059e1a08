package jp.syteren.app.fragment

import android.app.Activity
import app.coupon3.CouponUseCase
import app.home.navigation.NavigationActions
import jp.co.my.sunshine.city.R
import app.navigation.compose.NavTransition
import navigationutil.findNavControllerFromActivity
import navigationutil.navigateFromActivity

internal class HomeNavigatorFactory : CouponUseCase.Navigator {
    private val activityHandler: (Activity) -> Unit = { activity ->
        val navController = activity.findNavControllerFromActivity()
        // If not on the home screen, pop back to it first
        if (navController?.currentDestination?.id != R.id.homeFragment) {
            // With inclusive set to false, everything above homeFragment is popped but home stays,
            // so the coupon dialog opens on top of home.
            activity.findNavControllerFromActivity()?.popBackStack(R.id.homeFragment, false)
        }

        NavigationActions.toSelectCouponDialog().navigateFromActivity(
            activity,
            NavTransition.POP_UP
        )
    }

    /**
     * Every call returns the same handler instance.
     */
    override fun getRoute(): (Activity) -> Unit = activityHandler
}
