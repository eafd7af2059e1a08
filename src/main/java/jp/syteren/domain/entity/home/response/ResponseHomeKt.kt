/*
 * Builds a fixed ResponseHome for mock use, with new RealmLists made on each call: one worker, ten
 * news entries whose titles repeat by index (entry 3 is "News Title 3" three times), the coupons
 * from mockListCoupon, and four campaign menus.
 */
@file:JvmName("ResponseHomeKt")

package jp.syteren.domain.entity.home.response

import io.realm.RealmList
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.coupon.response.mockListCoupon

/**
 * [ResponseHome]のモックデータを作成
 */
fun mockResponseHome(): ResponseHome = ResponseHome(
    worker = HomeWorker(
        "2022-03-31",
        20,
        12,
    ),
    news = RealmList<HomeNews>().apply {
        (1..10).forEach { i ->
            add(
                HomeNews(
                    i,
                    "https://mall.example/shop/shop_news/entry-19047.html",
                    "https://mall.example/archives/001/202108/2087bdf768b288376f30a71025a4a29a.jpg",
                    ("News Title " + i).repeat(i)
                )
            )
        }
    },
    coupons = RealmList<Coupon>().apply {
        // The new RealmList starts empty, so each mock coupon is added one by one.
        mockListCoupon().forEach {
            add(it)
        }
    },
    menus = RealmList<HomeMenu>().apply {
        (1..4).map {
            // Index 1 to 4 goes into both the title, as in "キャンペーン2", and the second argument.
            HomeMenu(
                "キャンペーン" + it,
                it,
                "https://mall.example/enjoy/cmp/"
            )
        }.forEach { add(it) }
    }
)
