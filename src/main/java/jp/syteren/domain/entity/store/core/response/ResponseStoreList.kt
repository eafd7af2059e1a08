/*
 * Holds the store list response: the stores plus filter options per category, each list nullable.
 * Body properties pair each filter list with its SearchCategoryType and substitute an empty list
 * for null, so every derived pair holds a non-null list that can be iterated directly.
 */
package jp.syteren.domain.entity.store.core.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.syteren.domain.entity.core.common.FilteringTerm
import jp.syteren.domain.entity.store.core.type.SearchCategoryType

@JsonClass(generateAdapter = true)
data class ResponseStoreList(
    @Json(name = "stores") val stores: List<StoreItem>?,
    @Json(name = "floors") val floors: List<FilteringTerm>?,
    @Json(name = "price_max_list") val priceMaxList: List<Price>?,
    @Json(name = "price_min_list") val priceMinList: List<Price>?,
    @Json(name = "restaurant_categories") val restaurantCategories: List<FilteringTerm>?,
    @Json(name = "restaurant_features") val restaurantFeatures: List<FilteringTerm>?,
    @Json(name = "shop_categories") val shopCategories: List<FilteringTerm>?,
    @Json(name = "types") val types: List<FilteringTerm>?,
    @Json(name = "floor_levels") val floorLevels: List<FilteringTerm>?
) {
    /**
     * Computed once at construction; being declared in the body, these derived properties are left
     * out of the data class equals, hashCode, toString and copy parameters, and copy recomputes
     * them from the new lists.
     */
    val typesSearchCategory = SearchCategoryType.Types to (types ?: listOf())
    val shopCategoriesSearchCategory = SearchCategoryType.ShopCategories to (shopCategories ?: listOf())
    val floorsSearchCategory = SearchCategoryType.Floors to (floors ?: listOf())
    val restaurantCategoriesSearchCategory = SearchCategoryType.RestaurantCategories to (restaurantCategories ?: listOf())
    val restaurantFeaturesSearchCategory = SearchCategoryType.RestaurantFeatures to (restaurantFeatures ?: listOf())
    /**
     * The floor_levels list is tagged FloorsLevel, separate from the Floors pair built from
     * floors.
     */
    val floorLevelsSearchCategory = SearchCategoryType.FloorsLevel to (floorLevels ?: listOf())
    /**
     * Lunch and dinner share the same lists: both Min entries use price_min_list and both Max
     * entries use price_max_list, so a response with five minimum prices gives LunchMin and
     * DinnerMin five options each.
     */
    val priceCategories = listOf(
        SearchCategoryType.LunchMin to (priceMinList ?: listOf()),
        SearchCategoryType.LunchMax to (priceMaxList ?: listOf()),
        SearchCategoryType.DinnerMin to (priceMinList ?: listOf()),
        SearchCategoryType.DinnerMax to (priceMaxList ?: listOf())
    )
}
