/*
 * Describes which stamp screen to open, as a Serializable sealed type with three variants. Each
 * variant fixes a title, a screenType code and a url built from AppApiClient.baseUrl, and fills
 * analyticsData once at construction.
 */
package jp.syteren.domain.entity.core.type

import java.io.Serializable
import app.api2.AppApiClient
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon

sealed class ElectronicStampScreenType : Serializable {
    abstract val screenType: String
    abstract val url: String
    abstract val viewAnalyticsType: ViewAnalyticsType
    abstract val title: String
    /**
     * Each override below fills this instance's empty base map through super.analyticsData and
     * keeps that same map, so each instance has its own.
     */
    open val analyticsData: MutableMap<String, Any> = mutableMapOf()

    data class CouponStamp(
        override val viewAnalyticsType: ViewAnalyticsType,
        val coupon: Coupon
    ) : ElectronicStampScreenType() {
        override val title: String = "スタンプ押印画面"
        override val screenType: String = "2"
        // This is a getter, so baseUrl is read on every access; for example, coupon.id 5 yields
        // baseUrl + stamp/coupon/5.
        override val url: String get() = AppApiClient.baseUrl + "stamp/coupon/${coupon.id}"
        // This is not a constructor property, so it takes no part in the data class equals or
        // hashCode.
        override val analyticsData: MutableMap<String, Any> = super.analyticsData.apply {
            put("coupon_id", coupon.id)
            // coupon_name is left out when the name is null, because the map values are non-null
            // Any.
            coupon.name?.let { put("coupon_name", it) }
            put("screenType", screenType)
            put("previous_screen_name", viewAnalyticsType.name)
        }
    }

    data class StampRallyStamp(
        override val viewAnalyticsType: ViewAnalyticsType,
        val stampCardId: String,
        val stampCardName: String?
    ) : ElectronicStampScreenType() {
        override val title: String = "スタンプ押印画面"
        override val screenType: String = "3"
        override val url: String
            get() = AppApiClient.baseUrl + "stamp/other_stamp_card/$stampCardId"

        override val analyticsData: MutableMap<String, Any> = super.analyticsData.apply {
            put("stamp_card_id", stampCardId)
            stampCardName?.let { put("stamp_card_name", it) }
            put("screenType", screenType)
            put("previous_screen_name", viewAnalyticsType.name)
        }
    }

    data class CitizenServiceStamp(
        override val viewAnalyticsType: ViewAnalyticsType,
    ) : ElectronicStampScreenType() {
        override val title: String = "スタンプ押印画面"
        override val screenType: String = "1"
        override val url: String get() = AppApiClient.baseUrl + "stamp/citizen"
        override val analyticsData: MutableMap<String, Any> = super.analyticsData.apply {
            // Only previous_screen_name and screenType are recorded, because this variant carries
            // no id.
            put("previous_screen_name", viewAnalyticsType.name)
            put("screenType", screenType)
        }
    }
}
