/*
 * Lists the search screens; each carries the SearchCategoryType used for its categories,
 * defaulting to Types.
 */
package jp.syteren.domain.entity.store.core.type

enum class SearchType(
    val searchCategoryType: SearchCategoryType = SearchCategoryType.Types
) {
    Favorite,
    Citizen,
    Shop(SearchCategoryType.ShopCategories),
    Restaurant(SearchCategoryType.RestaurantCategories),
    Amusement,
    SearchMain,
}
