/*
 * Maps each InputSource from the target flow to the list its valueProvider returns; its body
 * matches IdsFlow.
 */
package app.store.search

import app.state.InputSource
import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypeIdsFlow(
    private val target: Flow<InputSource<List<Pair<SearchCategoryType, Ids>>>>
) : Flow<List<Pair<SearchCategoryType, Ids>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<SearchCategoryType, Ids>>>) {
        target.collect(object : FlowCollector<InputSource<List<Pair<SearchCategoryType, Ids>>>> {
            override suspend fun emit(value: InputSource<List<Pair<SearchCategoryType, Ids>>>) {
                // valueProvider runs inside emit, once per upstream emission on the collecting
                // coroutine, so a slow provider delays downstream delivery.
                collector.emit(value.valueProvider())
            }
        })
    }
}
