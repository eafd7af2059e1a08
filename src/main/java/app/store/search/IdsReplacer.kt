/*
 * Replaces each input pair's Ids with the Ids from the matching category in ids, keeping the
 * input's order and length; its body matches IdsMerger.
 */
package app.store.search

import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType

internal class IdsReplacer(
    private val ids: List<Pair<SearchCategoryType, Ids>>
) :
    (List<Pair<SearchCategoryType, Ids>>) -> List<Pair<SearchCategoryType, Ids>> {
    override fun invoke(input: List<Pair<SearchCategoryType, Ids>>): List<Pair<SearchCategoryType, Ids>> =
        input.map { pair ->
            val sel = ids.find { it.first == pair.first }
            // The first match in ids wins and unmatched input pairs pass through, so input [A, B]
            // with ids [B'] gives [A, B'].
            sel?.let { pair.copy(second = it.second) } ?: pair
        }
}
