package shopdi

import android.app.Activity
import app.directions.DetailSearchShopFragmentDirections
import app.nav.analytics.AnalyticsNavigator
import app.navigation.compose.NavTransition
import navigation.navigateFromActivity

/** After a citizen service use from the shop detail, opens the shop's use screen for the store as a pop-up. */
object ShopDependencies : AnalyticsNavigator.Navigator<(Activity) -> Unit> {
    override fun navigateToStore(storeId: Int): (Activity) -> Unit = { activity ->
        DetailSearchShopFragmentDirections.toUseCitizenServiceShop(storeId)
            .navigateFromActivity(activity, NavTransition.POP_UP)
    }
}
