/*
 * Defines five home bottom tabs, each with a label string, an optional off-state icon, whether
 * guests may tap it, and an optional analytics code.
 */
package jp.syteren.domain.entity.home.type

import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.home.R

/**
 * Qr is the only tab with no icon and no analytics code, and it uses the unTitled label; Home and
 * Search are the only tabs guests can tap.
 */
enum class HomeBottomTabType(
    /* ---------
       各種プロパティ
       --------- */

    /**
     * タブテキスト
     */
    val tabTextId: Int,

    /**
     * タブイメージ(OFF)
     */
    val tabImageIdOff: Int?,

    /**
     * ゲストもタブタップできるかどうか
     */
    val guestUserEnabled: Boolean,

    /**
     * 解析データを送るあたってのコード
     */
    val analyticsEvent: ViewAnalyticsType?
) {
    /* ---------
       Constants
       --------- */

    /**
     * ホーム
     */
    Home(
        R.string.home,
        R.drawable.ic_home,
        true,
        ViewAnalyticsType.home

    ),

    /**
     * 検索
     */
    Search(
        R.string.search,
        R.drawable.ic_home_search,
        true,
        ViewAnalyticsType.search_top,

    ),

    /**
     * QR
     */
    Qr(
        R.string.unTitled,
        null,
        false,
        null
    ),

    /**
     * クーポン
     */
    Coupon(
        R.string.coupon,
        R.drawable.ic_home_coupon,
        false,
        ViewAnalyticsType.coupon_list
    ),

    /**
     * スタンプ
     */
    Stamp(
        R.string.stamp,
        R.drawable.ic_home_stamp,
        false,
        ViewAnalyticsType.stamp
    )
}
