package app.store3

import android.content.Context
import app.api2.SunshineApi
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListQuery
import cn.t_2
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import kotlinx.coroutines.CoroutineScope

class SearchQuery(
    private val searchText: String?,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) : StoreListQuery(context, coroutineScope), AnalyticsNavigator.Query {

    // Members use the regular search endpoint, guests and signed-out users the guest one
    private val storeListCall: suspend () -> t_2<ResponseStoreList> = suspend {
        // Comparing with false also routes a null authentication to the guest endpoint, not only
        // guests.
        if (SunshineApi.authentication?.isGuest == false) {
            SunshineApi.getService().getStoreSearchList(searchText)
        } else {
            SunshineApi.getService().getStoreSearchListGuest(searchText)
        }
    }

    /**
     * Built once, so searchText is fixed per query; each invocation issues a new request.
     */
    override fun storeListSource(): suspend () -> t_2<ResponseStoreList> = storeListCall
}
