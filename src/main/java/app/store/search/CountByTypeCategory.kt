package app.store.search

import jp.syteren.domain.entity.store.core.response.StoreItem
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountByTypeCategory(
    private val source: Flow<List<StoreItem>?>,
    private val categoryId: Int
) : Flow<Int> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect {
            // Each store contributes at most one type. Null types are dropped, and a null list
            // emits 0.
            val items = it.orEmpty()
                .mapNotNull { item -> item.type }
                .count { it == categoryId }
            collector.emit(items)
        }
    }
}
