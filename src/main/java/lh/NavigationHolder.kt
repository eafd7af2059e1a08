package lh

import android.app.Activity
import app.nav.analytics.AnalyticsNavigator
import app.navigation.directions.HomeDirections
import app.navigation.compose.NavTransition
import jp.co.my.sunshine.city.R
import navigation.navigateFromActivity

/** Opens a store's detail (the store_detail destination) as a pop-up. */
object NavigationHolder : AnalyticsNavigator.Navigator<(Activity) -> Unit> {
    override fun navigateToStore(storeId: Int): (Activity) -> Unit = { activity ->
        HomeDirections.directions(R.id.store_detail, "storeId" to storeId)
            .navigateFromActivity(activity, NavTransition.POP_UP)
    }
}
