/*
 * Supplies the analytics navigator's store route as an Activity callback that, when run, opens the
 * citizen service destination for the given store id with the pop-up transition.
 */
package app.navigation.popup

import android.app.Activity
import app.nav.amusement.AmusementDetailSearchDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromActivity
import app.nav.analytics.AnalyticsNavigator

object PopUpNavigationProvider : AnalyticsNavigator.Navigator<(Activity) -> Unit> {
    override fun navigateToStore(storeId: Int): (Activity) -> Unit = {
        AmusementDetailSearchDirections.toCitizenService(storeId).navigateFromActivity(
            it,
            transition = NavTransition.POP_UP
        )
    }
}
