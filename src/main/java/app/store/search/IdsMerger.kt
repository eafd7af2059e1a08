/*
 * Overlays stored ids onto an input category list: an input pair whose category appears in ids
 * takes that entry's Ids, and other pairs stay unchanged.
 */
package app.store.search

import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType

internal class IdsMerger(
    private val ids: List<Pair<SearchCategoryType, Ids>>
) :
    (List<Pair<SearchCategoryType, Ids>>) -> List<Pair<SearchCategoryType, Ids>> {
    override fun invoke(input: List<Pair<SearchCategoryType, Ids>>): List<Pair<SearchCategoryType, Ids>> =
        input.map { pair ->
            val sel = ids.find { it.first == pair.first }
            // find takes the first match, so with duplicate categories in ids only the earliest
            // counts, and categories found only in ids are never added.
            sel?.let { pair.copy(second = it.second) } ?: pair
        }
}
