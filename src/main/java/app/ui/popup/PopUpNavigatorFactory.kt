package app.ui.popup

import app.nav.analytics.AnalyticsNavigator
import android.app.Activity
import app.favorite.navigation.DetailSearchFavoriteFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromActivity

object PopUpNavigatorFactory : AnalyticsNavigator.Navigator<(Activity) -> Unit> {

    /**
     * Nothing navigates here. The returned lambda opens the store's citizen service use with the
     * POP_UP transition only when it is invoked with an Activity.
     */
    override fun navigateToStore(storeId: Int): (Activity) -> Unit =
        {
            navigateFromActivity(
                DetailSearchFavoriteFragmentDirections.actionToCitizenServiceFavorite(storeId), it, NavTransition.POP_UP
            )
        }
}
