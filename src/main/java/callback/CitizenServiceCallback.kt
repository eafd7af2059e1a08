package callback

import android.app.Activity
import app.nav.analytics.AnalyticsNavigator
import app.navigation.compose.NavTransition
import app.navigation.directions.HomeDirections
import jp.co.my.sunshine.city.R
import navigation.navigateFromActivity

/** After a citizen service use, opens its screen (useCitizenServiceCitizenFragment) for the store as a pop-up. */
object CitizenServiceCallback : AnalyticsNavigator.Navigator<(Activity) -> Unit> {
    override fun navigateToStore(storeId: Int): (Activity) -> Unit = { activity ->
        HomeDirections.directions(R.id.useCitizenServiceCitizenFragment, "storeId" to storeId)
            .navigateFromActivity(activity, NavTransition.POP_UP)
    }
}
