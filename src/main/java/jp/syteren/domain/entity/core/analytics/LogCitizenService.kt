/*
 * Builds the extra parameters for a citizen-service event. It URL-decodes the privilege name,
 * store id and store name of an ElectronicStampResultType.CitizenService as UTF-8 and puts them
 * under privilege_name, shop_id and shop_name.
 */
package jp.syteren.domain.entity.core.analytics

import java.net.URLDecoder

import jp.syteren.domain.entity.core.type.ElectronicStampResultType

class LogCitizenService(
    override val analyticsEventType: AnalyticsEventType,
    private val electronicStampResultType: ElectronicStampResultType.CitizenService
) : AnalyticsDataFactory {

    /**
     * 追加イベントを生成
     * @return 追加イベント情報
     */
    override fun create(): Map<String, Any?>? {
        // URLDecoder turns "+" into a space and %XX into bytes, so "a+b%20c" becomes "a b c". A
        // malformed escape such as "%2" throws IllegalArgumentException.
        val name = URLDecoder.decode(electronicStampResultType.privilegeName, "UTF-8")
        return when (name) {
            null -> null
            else -> {
                val id = URLDecoder.decode(electronicStampResultType.storeId, "UTF-8")
                val storeName = URLDecoder.decode(electronicStampResultType.storeName, "UTF-8")
                when (storeName) {
                    null -> null
                    else -> {
                        mapOf(
                            "privilege_name" to name,
                            "shop_id" to id,
                            "shop_name" to storeName
                        )
                    }
                }
            }
        }
    }
}
