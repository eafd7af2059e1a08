/*
 * Maps each list emitted by the input flow to its size, so collectors see how many category pairs
 * it holds.
 */
package app.store.search

import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CountFlow(
    private val input: Flow<List<Pair<SearchCategoryType, Ids>>?>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        input.collect(object : FlowCollector<List<Pair<SearchCategoryType, Ids>>?> {
            override suspend fun emit(value: List<Pair<SearchCategoryType, Ids>>?) {
                // A null list counts as 0, so each upstream emission yields exactly one Int; for
                // example, a list of three pairs emits 3.
                collector.emit(value?.size ?: 0)
            }
        })
    }
}
