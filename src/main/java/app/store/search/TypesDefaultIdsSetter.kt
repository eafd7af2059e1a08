/*
 * Applies default ids to the Types category of a category list, and leaves every other pair and
 * the list order unchanged.
 */
package app.store.search

import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType

internal object TypesDefaultIdsSetter :
    (List<Pair<SearchCategoryType, Ids>>) -> List<Pair<SearchCategoryType, Ids>> {
    override fun invoke(value: List<Pair<SearchCategoryType, Ids>>): List<Pair<SearchCategoryType, Ids>> =
        value.map { pair ->
            if (pair.first == SearchCategoryType.Types) {
                // updateIds receives the ids 1, 2 and 3 with the flag true, and its result
                // replaces only the Types pair's Ids.
                pair.copy(
                    second = pair.second.updateIds(
                        listOf(1, 2, 3), true
                    )
                )
            } else {
                pair
            }
        }
}
