/*
 * Fetches one store's detail by its id.
 */
package app.store

import app.api2.AppApiClient
import retrofit2.Response
import jp.syteren.domain.entity.core.store.response.ResponseStoreDetail

class StoreDetailFetcher(private val storeId: Int) {
    suspend fun fetch(): Response<ResponseStoreDetail> {
        // Authentication is read on every fetch. Missing or guest authentication uses the guest
        // endpoint; otherwise the signed-in one is used.
        val auth = AppApiClient.authentication
        val api = AppApiClient.service

        return if (auth == null || auth.isGuest) {
            api.getStoreDetailGuest(storeId)
        } else {
            api.getStoreDetail(storeId)
        }
    }
}
