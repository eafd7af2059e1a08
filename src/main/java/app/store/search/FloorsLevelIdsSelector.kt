package app.store.search

import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType

internal object FloorsLevelIdsSelector : (List<Pair<SearchCategoryType, Ids?>>) -> Set<Int>? {
    override fun invoke(inputValue: List<Pair<SearchCategoryType, Ids?>>): Set<Int>? {
        // Only the first FloorsLevel entry is used. Returns null when it is missing or its Ids is
        // null.
        return inputValue
            .firstOrNull { it.first == SearchCategoryType.FloorsLevel }?.second?.ids
    }
}
