package callatec

import app.di2.FeatureDependencies
import app.state.RequestStore
import app.state.UiState
import app.store.StoreDetailCache
import jp.syteren.domain.entity.core.store.response.StoreDetail
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow

/** The electronic stamp page's query: a store's detail, cached in Realm. */
class StampQueryImpl : FeatureDependencies.Query {
    private val cache = StoreDetailCache(MainScope())

    override fun queryStoreDetail(storeId: Int): RequestStore<StateFlow<UiState<StoreDetail>>, Int> =
        cache.getStoreDetail(storeId)
}
