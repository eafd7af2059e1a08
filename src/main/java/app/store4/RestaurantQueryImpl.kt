/*
 * Supplies StoreListQuery with the restaurant list, choosing between the guest and signed-in
 * endpoints.
 */
package app.store4

import android.content.Context
import app.api2.AppApiClient
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListQuery
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/** The restaurant list (GET stores/restaurant; a guest or no sign-in uses the guest endpoint). */
class RestaurantQueryImpl(context: Context, coroutineScope: CoroutineScope) :
    StoreListQuery(context, coroutineScope), AnalyticsNavigator.Query {
    /**
     * The authentication is read on each call, so a sign-in or sign-out between loads changes the
     * endpoint used. A null authentication is treated as a guest.
     */
    override val storeListSource: suspend () -> Response<ResponseStoreList> = {
        val authentication = AppApiClient.authentication
        if (authentication == null || authentication.isGuest) AppApiClient.service.getStoreRestaurantListGuest()
        else AppApiClient.service.getStoreRestaurantList()
    }
}
