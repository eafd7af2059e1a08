/*
 * Supplies StoreListQuery with the citizen-service store list endpoint as its source.
 */
package app.store4

import android.content.Context
import app.api2.AppApiClient
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListQuery
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/** The stores with a citizen service (GET stores/citizen_service). */
class CitizenQueryImpl(context: Context, coroutineScope: CoroutineScope) :
    StoreListQuery(context, coroutineScope), AnalyticsNavigator.Query {
    /**
     * Being a lambda, each load calls the endpoint again and gets a fresh Retrofit Response.
     */
    override val storeListSource: suspend () -> Response<ResponseStoreList> = { AppApiClient.service.getStoreCitizenServiceList() }
}
