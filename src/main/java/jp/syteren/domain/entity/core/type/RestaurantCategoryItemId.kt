/*
 * Restaurant categories as CategoryItem entries with fixed ids 21 through 25.
 */
package jp.syteren.domain.entity.core.type

/**
 * 飲食カテゴリ
 */
enum class RestaurantCategoryItemId(override val id: Int) : CategoryItem {
    JapaneseFood(21),
    WesternFood(22),
    AsianFood(23),
    Snacks(24),
    FoodShop(25);
}
