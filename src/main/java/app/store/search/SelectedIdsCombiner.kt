/*
 * Pairs the current selection with the applied selection, unchanged, as first and second.
 */
package app.store.search

import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType

internal object SelectedIdsCombiner {
    /**
     * Declared suspend but does no suspending work; callers still need a coroutine or suspend
     * context to call it.
     */
    suspend fun combine(
        ids: List<Pair<SearchCategoryType, Ids>>,
        appliedIds: List<Pair<SearchCategoryType, Ids>>
    ): Pair<List<Pair<SearchCategoryType, Ids>>, List<Pair<SearchCategoryType, Ids>>> =
        Pair(first = ids, second = appliedIds)
}
