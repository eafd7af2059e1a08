/*
 * Gives the store list query an amusement store fetch that chooses between the guest and the
 * signed-in endpoint on each call.
 */
package amusement

import android.content.Context
import app.api2.AppApiClient
import app.nav.analytics.AnalyticsNavigator
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import app.store.query.StoreListQuery

class AmusementQueryImpl(
        private val context: Context,
        private val coroutineScope: CoroutineScope
) : StoreListQuery(context, coroutineScope), AnalyticsNavigator.Query {

    /**
     * Authentication is read again on every invocation, so logging in or out between fetches
     * changes which endpoint is used.
     */
    override val storeListSource: suspend () -> Response<ResponseStoreList> = {
        val authentication = AppApiClient.authentication
        val service = AppApiClient.service
        if (authentication == null || authentication.isGuest) {
            service.getStoreAmusementListGuest()
        } else {
            service.getStoreAmusementList()
        }
    }

}
