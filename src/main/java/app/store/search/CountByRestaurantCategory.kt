package app.store.search

import jp.syteren.domain.entity.store.core.response.StoreItem
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountByRestaurantCategory(
    private val source: Flow<List<StoreItem>?>,
    private val categoryId: Int
) : Flow<Int> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect {
            // Emits one count per upstream list. A null list emits 0, and an id a store lists
            // twice counts twice.
            val items = it.orEmpty()
                .flatMap { item -> item.restaurantCategories.orEmpty() }
                .count { it == categoryId }
            collector.emit(items)
        }
    }
}
