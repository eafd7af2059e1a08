package app.store

import app.api2.ApiClient
import cn.t_2
import jp.syteren.domain.entity.core.store.response.ResponseStoreDetail

class StoreDetailFetcher(private val storeId: Int) {
    suspend fun fetch(): t_2<ResponseStoreDetail> {
        val auth = ApiClient.getAuthentication()
        val api = ApiClient.getService()

        // Missing authentication counts as a guest, so signed-out users get the guest endpoint.
        return if (auth == null || auth.isGuest) {
            api.getStoreDetailGuest(storeId)
        } else {
            api.getStoreDetail(storeId)
        }
    }
}
