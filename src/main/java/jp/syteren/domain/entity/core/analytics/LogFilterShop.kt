/*
 * Builds a shop filter payload from five groups of chosen categories and four lunch and dinner
 * bounds. Each group is a list of (id, name) pairs that is split into an id list and a name list
 * in the same order. For example, index 0 of type_ids and index 0 of types describe the same
 * entry.
 */
package jp.syteren.domain.entity.core.analytics

class LogFilterShop(
    override val analyticsEventType: AnalyticsEventType,
    private val typesCategoryList: List<Pair<Int, String>>,
    private val shopCategoryList: List<Pair<Int, String>>,
    private val facilityCategoryList: List<Pair<Int, String>>,
    private val floorCategoryList: List<Pair<Int, String>>,
    private val restaurantFeatureCategoryList: List<Pair<Int, String>>,
    private val lunchLowerCategory: Int,
    private val lunchUpperCategory: Int,
    private val dinnerLowerCategory: Int,
    private val dinnerUpperCategory: Int
) : AnalyticsDataFactory {
    override fun create(): Map<String, Any> {
        // Every key is always present. An empty group gives two empty lists, and the four Int
        // bounds are passed through unchanged.
        return mapOf(
            "type_ids" to typesCategoryList.map { it.first },
            "types" to typesCategoryList.map { it.second },
            "shop_ids" to shopCategoryList.map { it.first },
            "shops" to shopCategoryList.map { it.second },
            "facility_ids" to facilityCategoryList.map { it.first },
            "facilities" to facilityCategoryList.map { it.second },
            "floor_ids" to floorCategoryList.map { it.first },
            "floors" to floorCategoryList.map { it.second },
            "restaurant_feature_ids" to restaurantFeatureCategoryList.map { it.first },
            "restaurant_feature" to restaurantFeatureCategoryList.map { it.second },
            "lunch_lower" to lunchLowerCategory,
            "lunch_upper" to lunchUpperCategory,
            "dinner_lower" to dinnerLowerCategory,
            "dinner_upper" to dinnerUpperCategory
        )
    }
}
