/*
 * For each StoreItem list the target flow emits, counts the items whose floorId equals the given
 * floorId and emits one Int.
 */
package app.store.search

import jp.syteren.domain.entity.store.core.response.StoreItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FloorCountFlow(
    private val target: Flow<List<StoreItem>?>,
    private val floorId: Int
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        target.collect(object : FlowCollector<List<StoreItem>?> {
            override suspend fun emit(value: List<StoreItem>?) {
                // A null list becomes empty and items with a null floorId are dropped, so neither
                // matches; for example, floor ids [2, null, 2, 5] with floorId 2 emit 2.
                val list = value?.mapNotNull { it.floorId } ?: emptyList()
                collector.emit(
                    list.count { it == floorId }
                )
            }
        })
    }
}
