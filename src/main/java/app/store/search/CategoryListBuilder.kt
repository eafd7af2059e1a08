package app.store.search

import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.type.SearchCategoryType

// Ignores the current list and yields one empty Ids per search category type.
internal object CategoryListBuilder :
    (List<Pair<SearchCategoryType, Ids?>>) -> List<Pair<SearchCategoryType, Ids>> {
    override fun invoke(update: List<Pair<SearchCategoryType, Ids?>>): List<Pair<SearchCategoryType, Ids>> {
        // Order follows the enum declaration order, and each pair gets its own new Ids() instance.
        return SearchCategoryType.values()
            .map { category -> category to Ids() }
            .toMutableList()
    }
}
