/*
 * Answers store-detail queries from NavDependencies.Query by passing each store id to a
 * StoreDetailCache built on the given coroutine scope.
 */
package app.store2

import android.content.Context
import app.navigation2.NavDependencies
import app.state.RequestStore
import app.state.UiState
import app.store.StoreDetailCache
import jp.syteren.domain.entity.core.store.response.StoreDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/// 店舗詳細のデータソース
class StoreDetailDataSource(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : NavDependencies.Query {

    /**
     * One cache is created for each data source and lives as long as it, using the scope it was
     * built with.
     */
    private val dataSource = StoreDetailCache(coroutineScope)

    /// 店舗詳細取得
    override fun queryStoreDetail(
        storeId: Int
    ): RequestStore<StateFlow<UiState<StoreDetail>>, Int> {
        // The id goes straight to the cache, and its RequestStore is returned unchanged.
        return dataSource.getStoreDetail(storeId)
    }
}
