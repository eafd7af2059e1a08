/*
 * Builds a sample StoreItem whose id, name, floor fields and discount text vary with the id, while
 * prices, category lists and type stay fixed.
 */
@file:JvmName("StoreItemKt")

package jp.syteren.domain.entity.store.core.response

/**
 * Java callers also get a no-argument overload using id 1.
 */
@JvmOverloads
fun mockResponseStore(id: Int = 1): StoreItem {
    return StoreItem(
        id = id,
        citizenService = if (id % 2 == 0) {
            // Even ids get no discount text: id 2 gives null, while id 3 gives a text containing
            // 3.
            null
        } else {
            "${id}円以上お買い上げで10％OFF"
        },
        logoImgUrl = "https://images.example/archives/001/202108/2087bdf768b288376f30a71025a4a29a.jpg",
        name = "AGIO$id",
        nameKana = "アジオ$id",
        floorId = id,
        floorName = "アルパ${id}F",
        floorLevelId = id,
        priceDinnerMax = 5001,
        priceDinnerMin = 1001,
        priceLunchMax = 5001,
        priceLunchMin = 1001,
        restaurantCategories = listOf(1, 2, 3),
        restaurantFeatures = listOf(1, 2, 3),
        shopCategories = listOf(1, 2, 3),
        type = 1
    )
}
