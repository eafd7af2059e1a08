/*
 * Supplies a fixed list of sample Coupon objects built only from literal values. The JvmName
 * annotation fixes the generated Java class name as CouponKt.
 */
@file:JvmName("CouponKt")

package jp.syteren.domain.entity.core.coupon.response

import io.realm.RealmList
import jp.syteren.domain.entity.core.coupon.type.CouponLabelType

/**
 * Builds ten sample coupons; id equals the index, 0 to 9.
 */
fun mockListCoupon(): List<Coupon> {
    // Even indexes 0, 2, 4, 6 and 8 get the New label, stored as its ordinal 3, and a long
    // multi-line name. Odd indexes get no label and a short name, so both layouts show up in the
    // sample data.
    return List(10) { index ->
        Coupon(
            id = index,
            dayOfWeek = RealmList(*arrayOf("月", "火", "水")),
            displayStartAvailableDate = "2021/4/30 (日)",
            displayEndAvailableDate = "2021/4/1 (日)",
            endAvailableTime = "23:59",
            imgUrl = "https://images.example/archives/001/202108/2087bdf768b288376f30a71025a4a29a.jpg",
            labelId = if (index % 2 == 0) CouponLabelType.New.ordinal else null,
            isFavorite = true,
            name = if (index % 2 == 0) "入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF入館1名10%OFF\n入館1名10%OFF\n入館1名10%OFF" else "入館1名10%OFF",
            note = "備考備考備考備考備考備考備考",
            startAvailableTime = "00:00",
            storeNames = RealmList(*arrayOf("サンプルプラザ", "サンプルプラザ")),
            storeKanaNames = RealmList("サンプルショップ", "サンプルショップ")
        )
    }
}
