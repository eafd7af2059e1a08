package lh

import android.app.Activity
import app.nav.analytics.AnalyticsNavigator
import app.navigation.directions.HomeDirections
import app.navigation.compose.NavTransition
import jp.co.my.sunshine.city.R
import navigation.navigateFromActivity

/** After a citizen service use, opens its screen (use_citizen_service_search) for the store as a pop-up. */
object NavigationHolder : AnalyticsNavigator.Navigator<(Activity) -> Unit> {
    override fun navigateToStore(storeId: Int): (Activity) -> Unit = { activity ->
        HomeDirections.directions(R.id.use_citizen_service_search, "storeId" to storeId)
            .navigateFromActivity(activity, NavTransition.POP_UP)
    }
}
