/*
 * Serves as the reset function given to InputSource.update. It returns one pair per
 * SearchCategoryType, in enum declaration order, and each pair gets a new Ids().
 */
package app.coupon2

import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType

/// デフォルト選択状態
internal object DefaultCategorySelection
    : (List<Pair<SearchCategoryType, Ids>>) -> List<Pair<SearchCategoryType, Ids>> {

    // update is never read, so the result is the same whatever was selected before.
    override fun invoke(
        update: List<Pair<SearchCategoryType, Ids>>
    ): List<Pair<SearchCategoryType, Ids>> {
        return enumValues<SearchCategoryType>()
            .map {
                Pair(
                    first = it,
                    second = Ids()
                )
            }
            .toList()
    }
}
