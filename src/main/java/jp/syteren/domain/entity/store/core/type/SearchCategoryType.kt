/*
 * Defines store search filters: each constant pairs an optional label resource, a function pulling
 * its selectable terms from a ResponseStoreList, and a predicate deciding whether one StoreItem
 * matches the selected Ids. Category constants delegate to orCategoryFilter, and lunch and dinner
 * bounds delegate to minPriceFilter or maxPriceFilter in the companion. The Max constants keep the
 * default null label and null terms.
 */
package jp.syteren.domain.entity.store.core.type

import androidx.annotation.StringRes
import jp.syteren.domain.entity.core.common.FilteringTerm
import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.R
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import jp.syteren.domain.entity.store.core.response.StoreItem

enum class SearchCategoryType(
    @StringRes val stringId: Int? = null,
    val revivalFilteringTerm: (ResponseStoreList) -> List<FilteringTerm>? = { null },
    val filterQuery: (StoreItem, Ids?) -> Boolean
) {
    // Types and Floors turn a missing id into null, which passes every selection; FloorsLevel
    // below turns it into an empty list, which fails every selection.
    Types(
        stringId = R.string.category,
        revivalFilteringTerm = { it.types },
        filterQuery = { item, ids ->
            orCategoryFilter(ids, item.type?.toInt()?.let { listOf(it) })
        }
    ),
    Floors(
        stringId = R.string.institution,
        revivalFilteringTerm = { it.floors },
        filterQuery = { item, ids ->
            orCategoryFilter(ids, item.floorId?.toInt()?.let { listOf(it) })
        }
    ),
    ShopCategories(
        stringId = R.string.category,
        revivalFilteringTerm = { it.shopCategories },
        filterQuery = { item, ids ->
            orCategoryFilter(ids, item.shopCategories)
        }
    ),
    RestaurantCategories(
        stringId = R.string.restaurantCategory,
        revivalFilteringTerm = { it.restaurantCategories },
        filterQuery = { item, ids ->
            orCategoryFilter(ids, item.restaurantCategories)
        }
    ),
    RestaurantFeatures(
        stringId = R.string.commitmentConditions,
        revivalFilteringTerm = { it.restaurantFeatures },
        filterQuery = { item, ids ->
            orCategoryFilter(ids, item.restaurantFeatures)
        }
    ),
    LunchMin(
        stringId = R.string.lunch,
        filterQuery = { item, ids ->
            minPriceFilter(ids, item.priceLunchMin)
        }
    ),
    LunchMax(
        filterQuery = { item, ids ->
            maxPriceFilter(ids, item.priceLunchMin, item.priceLunchMax)
        }
    ),
    DinnerMin(
        stringId = R.string.dinner,
        filterQuery = { item, ids ->
            minPriceFilter(ids, item.priceDinnerMin)
        }
    ),
    DinnerMax(
        filterQuery = { item, ids ->
            maxPriceFilter(ids, item.priceDinnerMin, item.priceDinnerMax)
        }
    ),
    FloorsLevel(
        stringId = R.string.floorLevel,
        revivalFilteringTerm = { it.floorLevels },
        filterQuery = { item, ids ->
            orCategoryFilter(ids, listOfNotNull(item.floorLevelId))
        }
    );

    companion object {
        /**
         * An item passes only if both its min and max price are at most the first selected id, and
         * no selection gives a limit of 0. With [3000], 1000–2500 passes and 1000–3500 fails.
         */
        internal fun maxPriceFilter(ids: Ids?, storeItemMinPrice: Int?, storeItemMaxPrice: Int?): Boolean {
            val itemMinPrice = storeItemMinPrice ?: return false
            val itemMaxPrice = storeItemMaxPrice ?: return false
            val maxPrice = ids?.ids?.firstOrNull() ?: 0

            return (itemMinPrice <= maxPrice) && (itemMaxPrice <= maxPrice)
        }

        internal fun minPriceFilter(ids: Ids?, storeItemMinPrice: Int?): Boolean {
            val itemMinPrice = storeItemMinPrice ?: return false
            // With no selection the lower bound is 0, so any item whose minimum price is zero or
            // more passes.
            val minPrice = ids?.ids?.firstOrNull() ?: 0

            return (itemMinPrice >= minPrice)
        }

        internal fun orCategoryFilter(ids: Ids?, categoryIdList: List<Int>?): Boolean {
            // Items without this attribute are never filtered out; otherwise one shared id is
            // enough, so null or empty ids, or an empty item list, reject the item. With ids
            // [2,5], [5,7] passes.
            if (categoryIdList == null) return true

            return categoryIdList.any {
                ids?.ids?.contains(it) == true
            }
        }

        /**
         * Returns true when either ids or categoryIdList is null.
         */
        private fun andCategoryFilter(ids: Ids?, categoryIdList: List<Int>?): Boolean {
            // ids の中に categoryIdList に含まれない項目があれば false
            return ids?.ids?.let { categoryIdList?.containsAll(it) == false } != true
        }
    }
}
