package app.ui.popup

import app.nav.analytics.AnalyticsNavigator
import android.app.Activity
import app.favorite.navigation.DetailSearchFavoriteFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromActivity

object PopUpNavigatorFactory : AnalyticsNavigator.Navigator<(Activity) -> Unit> {

    /**
     * Nothing navigates here. The returned lambda opens store details with the POP_UP transition
     * only when it is invoked with an Activity.
     */
    override fun navigateToStore(storeId: Int): (Activity) -> Unit =
        {
            navigateFromActivity(
                DetailSearchFavoriteFragmentDirections.actionToStoreDetails(storeId), it, NavTransition.POP_UP
            )
        }
}
