@file:JvmName("CouponKt")

package jp.syteren.domain.entity.core.coupon.response

import io.realm.RealmList

/**
 * Builds ten sample coupons; id, title and categoryId all equal the index, 0 to 9.
 */
fun mockListCoupon(): List<Coupon> {
    // Even indexes (0, 2, 4, 6, 8) are new and get the long multi-line subtitle, so half the list
    // has long text.
    return List(10) { index ->
        Coupon(
            id = index,
            sendAt = RealmList(*arrayOf("月", "火", "水")),
            startDate = "2021/4/30 (日)",
            expireDate = "2021/4/1 (日)",
            expireTime = "23:59",
            imagePath = "https://images.example/archives/001/202108/2087bdf768b288376f30a71025a4a29a.jpg",
            isNew = index % 2 == 0,
            isFavorite = true,
            title = index,
            subTitle = if (index % 2 == 0) "入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF\n入館1名10%OFF\n入館1名10%OFF" else "入館1名10%OFF",
            note = "備考備考備考備考備考備考備考",
            startTime = "00:00",
            storeNames = RealmList(*arrayOf("サンプルプラザ", "サンプルプラザ")),
            linkTypeLabel = RealmList("サンプルショップ", "サンプルショップ"),
            categoryId = index
        )
    }
}
