package app.store3

import android.content.Context
import app.api2.AppApiClient
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListQuery
import retrofit2.Response
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import kotlinx.coroutines.CoroutineScope

class SearchQuery(
    var searchText: String?,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) : StoreListQuery(context, coroutineScope), AnalyticsNavigator.Query {

    // Members use the regular search endpoint, guests and signed-out users the guest one
    private val storeListCall: suspend () -> Response<ResponseStoreList> = suspend {
        // Comparing with false also routes a null authentication to the guest endpoint, not only
        // guests.
        if (AppApiClient.authentication?.isGuest == false) {
            AppApiClient.service.getStoreSearchList(searchText.orEmpty())
        } else {
            AppApiClient.service.getStoreSearchListGuest(searchText.orEmpty())
        }
    }

    /**
     * Built once; each invocation issues a new request with the current searchText.
     */
    override val storeListSource: suspend () -> Response<ResponseStoreList> = storeListCall
}
