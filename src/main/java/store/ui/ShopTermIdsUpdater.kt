/*
 * Rewrites the selected-ids list by replacing the Ids of each entry whose category equals
 * pair.first with updateId(term.id), keeping other entries and their order; a null pair.first
 * matches nothing, so nothing changes.
 */
package store.ui

import jp.syteren.domain.entity.core.common.FilteringTerm
import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType

internal class ShopTermIdsUpdater(
    private val pair: Pair<SearchCategoryType?, List<FilteringTerm>>,
    private val term: FilteringTerm
) : (List<Pair<SearchCategoryType, Ids>>) -> List<Pair<SearchCategoryType, Ids>> {
    override fun invoke(list: List<Pair<SearchCategoryType, Ids>>): List<Pair<SearchCategoryType, Ids>> {
        return list.map {
            if (pair.first == it.first) {
                val changeData = it.second.updateId(term.id)
                it.copy(second = changeData)
            } else {
                it
            }
        }
    }
}
