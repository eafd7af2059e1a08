package storenav

import android.app.Activity
import app.navigation.compose.NavTransition
import app.navigation.directions.HomeDirections
import app.store.navigation.CitizenServiceNavigation
import jp.co.my.sunshine.city.R
import navigation.navigateFromActivity

/** After a citizen service use from the coupon area's store detail, opens its use screen for the store as a pop-up. */
object DefaultStoreNavigator : CitizenServiceNavigation.StoreNavigator<(Activity) -> Unit> {
    override fun navigateToStore(storeId: Int): (Activity) -> Unit = { activity ->
        HomeDirections.directions(R.id.use_citizen_service_fragment, "storeId" to storeId)
            .navigateFromActivity(activity, NavTransition.POP_UP)
    }
}
