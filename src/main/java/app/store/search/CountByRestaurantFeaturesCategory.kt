package app.store.search

import jp.syteren.domain.entity.store.core.response.StoreItem
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountByRestaurantFeaturesCategory(
    private val source: Flow<List<StoreItem>?>,
    private val categoryId: Int
) : Flow<Int> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect {
            // A null list or null features emits 0. Duplicate ids within one store each add to the
            // count.
            val items = it.orEmpty()
                .flatMap { item -> item.restaurantFeatures.orEmpty() }
                .count { it == categoryId }
            collector.emit(items)
        }
    }
}
