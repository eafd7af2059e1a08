/*
 * Builds a fresh category list and ignores its input: one pair for each SearchCategoryType value,
 * in declaration order, each with a new Ids().
 */
package app.store.search

import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType

internal object AllCategoriesInitializer :
    (List<Pair<SearchCategoryType, Ids>>) -> List<Pair<SearchCategoryType, Ids>> {
    override fun invoke(input: List<Pair<SearchCategoryType, Ids>>): List<Pair<SearchCategoryType, Ids>> =
        SearchCategoryType.values().map {
            Pair(it, Ids())
        }.toMutableList()
}
