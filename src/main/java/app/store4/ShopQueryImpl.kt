/*
 * Supplies the store list query with a request that chooses the guest or member shop-list endpoint
 * from the current authentication.
 */
package app.store4

import android.content.Context
import app.api2.AppApiClient
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListQuery
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class ShopQueryImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : StoreListQuery(context, coroutineScope), AnalyticsNavigator.Query {
    private val shopListCall: suspend () -> Response<ResponseStoreList> = {
        val authentication = AppApiClient.authentication
        val isLoggedIn = authentication != null && !authentication.isGuest
        with(AppApiClient.service) {
            // A null authentication counts as a guest, so with no session yet the guest endpoint
            // is called.
            if (!isLoggedIn) getStoreShopListGuest() else getStoreShopList()
        }
    }

    /**
     * The same lambda is returned each time, and authentication is read only when it runs, not
     * when this object is built.
     */
    override val storeListSource: suspend () -> Response<ResponseStoreList>
        get() = shopListCall
}
