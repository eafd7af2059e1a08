/*
 * Maps each of four image-list categories to a title string, an image drawable and a selector that
 * picks that category's navigation callback from a HomeMainAction.
 */
package jp.syteren.domain.entity.home.type

import jp.syteren.domain.entity.home.R
import jp.syteren.domain.entity.home.dto.HomeMainAction

/**
 * 画像付き一覧を出す種類
 * @property title タイトルの表示タイプ
 * @property image 画像の表示タイプ
 */
enum class HomeStoreImageListType(
    val title: Int,
    val image: Int,
    val homeMainActionQuery: (HomeMainAction) -> (() -> Unit)
) {

    /**
     * The selector returns the callback without calling it, so the caller must invoke the result.
     */
    Citizen(
        R.string.citizenList,
        R.drawable.search_image_1,
        homeMainActionQuery = { it.navCitizen }
    ),

    ShopService(
        R.string.shopServiceList,
        R.drawable.search_image_2,
        homeMainActionQuery = { it.navShopService }
    ),

    Restaurant(
        R.string.restaurantFoodList,
        R.drawable.search_image_3,
        homeMainActionQuery = { it.navRestaurant }
    ),

    AmusementOther(
        R.string.amusementOtherList,
        R.drawable.search_image_4,
        homeMainActionQuery = { it.navAmusementOther }
    );
}
