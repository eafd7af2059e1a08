package app.store

import cn.t_2
import jp.syteren.domain.entity.core.store.response.ResponseStoreDetail

/**
 * Turns a store id into a deferred fetch. No network call happens until the returned lambda runs.
 */
object StoreDetailFetchFactory : (Int?) -> (suspend () -> t_2<ResponseStoreDetail>)? {
    // No request is built without a store id
    override fun invoke(storeId: Int?): (suspend () -> t_2<ResponseStoreDetail>)? {
        if (storeId == null) {
            return null
        }
        return { StoreDetailFetcher(storeId).fetch() }
    }
}
