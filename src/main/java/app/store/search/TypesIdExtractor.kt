/*
 * Returns the ids of the first Types pair in the list, or null when the list holds no Types pair.
 */
package app.store.search

import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType

internal object TypesIdExtractor :
    (List<Pair<SearchCategoryType, Ids>>) -> Set<Int>? {
    override fun invoke(value: List<Pair<SearchCategoryType, Ids>>): Set<Int>? =
        value.find { pair -> pair.first == SearchCategoryType.Types }?.second?.ids
}
