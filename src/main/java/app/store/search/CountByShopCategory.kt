package app.store.search

import jp.syteren.domain.entity.store.core.response.StoreItem
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountByShopCategory(
    private val source: Flow<List<StoreItem>?>,
    private val categoryId: Int
) : Flow<Int> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect {
            // Counts every matching id across all stores, so repeats count again. A null list
            // still emits 0 rather than nothing.
            val items = it.orEmpty()
                .flatMap { item -> item.shopCategories.orEmpty() }
                .count { it == categoryId }
            collector.emit(items)
        }
    }
}
