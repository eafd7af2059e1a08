/*
 * For each StoreItem list the target flow emits, counts the items whose floorLevelId equals the
 * given floorLevelId and emits one Int.
 */
package app.store.search

import jp.syteren.domain.entity.store.core.response.StoreItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FloorLevelCountFlow(
    private val target: Flow<List<StoreItem>?>,
    private val floorLevelId: Int
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        target.collect(object : FlowCollector<List<StoreItem>?> {
            override suspend fun emit(value: List<StoreItem>?) {
                // A null list becomes empty and items with a null floorLevelId are dropped, so
                // neither matches; for example, [1, 1, null] with floorLevelId 1 emits 2.
                val list = value?.mapNotNull { it.floorLevelId } ?: emptyList()
                collector.emit(
                    list.count { it == floorLevelId }
                )
            }
        })
    }
}
