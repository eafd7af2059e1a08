/*
 * Turns a store id into a deferred suspend call that fetches that store's detail.
 */
package app.store

import retrofit2.Response
import jp.syteren.domain.entity.core.store.response.ResponseStoreDetail

object StoreDetailFetchFactory : (Int?) -> (suspend () -> Response<ResponseStoreDetail>)? {
    // No request is built without a store id
    override fun invoke(storeId: Int?): (suspend () -> Response<ResponseStoreDetail>)? {
        if (storeId == null) {
            return null
        }
        // Each run of the returned lambda builds a new fetcher and sends a fresh request.
        return { StoreDetailFetcher(storeId).fetch() }
    }
}
