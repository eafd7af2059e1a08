/*
 * Builds a sample StoreDetail filled with fixed Japanese store data for use where a populated
 * record is needed. Arguments are passed by position, so their order must follow the constructor's
 * parameter order.
 */
package jp.syteren.domain.entity.core.store.response

import io.realm.RealmList
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.coupon.response.mockListCoupon

/**
 * citizenService is set here, so storeDetailTabList is never null for this sample. isFavorite is
 * true, so the Favorite icon is chosen.
 */
fun mockStoreDetail(): StoreDetail = StoreDetail(
    1,
    "10:00\uff5e20:00\n※上記は通常の営業時間となります",
    CitizenService(
        "コーヒー無料",
        """
          ※ご注文時またはお会計時に必ずご提示ください。
          ※市民証をお持ちのご本人様のみ対象
          ※他のサービスとの併用不可
        """.trimIndent()
    )
    ,
    RealmList<Coupon>().apply {
        // The constructor takes a RealmList, so each mock coupon is added to a new one.
        mockListCoupon().forEach {
            this.add(it)
        }
    },
    "アルパ3F",
    "https://mall.example/information/floor_map/b1f.html?shop_id=504",
    "洋食 ・マーケットレストラン",
    RealmList("http://restaurant.example/restaurant/agio/shop/index"),
    RealmList(
        "http://restaurant.example/restaurant/agio/shop/index",
        "https://r.gnavi.co.jp/g044449/"
    ),
    true,
    "https://mall.example/archives/001/202108/2087bdf768b288376f30a71025a4a29a.jpg",
    "AGIO",
    "アジオ",
    """
      108席
      テイクアウトあり（夏期は除く）
    """.trimIndent(),
    "ランチ：1001円\u301c2000円\nディナー：3001円\u301c4000円",
    RealmList(1, 2, 3),
    "03-1111-2222"

)
