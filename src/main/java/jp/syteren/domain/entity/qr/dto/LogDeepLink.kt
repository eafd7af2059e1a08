/*
 * Builds the analytics parameters for a scanned deep link: create pairs a qr_type taken from the
 * link type with a qr_id read from whichever id field that link type carries. It returns null
 * instead of a map when the link does not exist or its id is null.
 */
package jp.syteren.domain.entity.qr.dto

import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.type.DeepLinkValueType

class LogDeepLink(
    override val analyticsEventType: AnalyticsEventType,
    private val deepLinkValueType: DeepLinkValueType
) : AnalyticsDataFactory {

    override fun create(): Map<String, Any>? {
        val qrType = "qr_type" to deepLinkValueType.analyticsType
        // The returns inside this when exit create itself, so a map missing its qr_id is never
        // built.
        val qrId: Pair<String, Any> = when (deepLinkValueType) {
            is DeepLinkValueType.NotExist -> return null
            is DeepLinkValueType.Stamp -> "qr_id" to (deepLinkValueType.response.stampId ?: return null)
            is DeepLinkValueType.StoreDetail -> "qr_id" to (deepLinkValueType.storeId ?: return null)
            is DeepLinkValueType.CouponDetail -> "qr_id" to (deepLinkValueType.couponId ?: return null)
            is DeepLinkValueType.NewsDetail -> "qr_id" to (deepLinkValueType.newsId ?: return null)
            // Link types without an id still report the key, with Unit as its value
            else -> "qr_id" to Unit
        }

        return mapOf(qrType, qrId)
    }
}
