/*
 * Unwraps each InputSource emitted by the target flow into the category list its valueProvider
 * returns, and passes that list downstream.
 */
package app.store.search

import app.state.InputSource
import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IdsFlow(
    private val target: Flow<InputSource<List<Pair<SearchCategoryType, Ids>>>>
) : Flow<List<Pair<SearchCategoryType, Ids>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<SearchCategoryType, Ids>>>) {
        target.collect(object : FlowCollector<InputSource<List<Pair<SearchCategoryType, Ids>>>> {
            override suspend fun emit(value: InputSource<List<Pair<SearchCategoryType, Ids>>>) {
                // valueProvider is called inside emit, once per upstream value, so its work
                // repeats on every emission and any exception it throws ends the collection.
                collector.emit(
                    value.valueProvider()
                )
            }
        })
    }
}
