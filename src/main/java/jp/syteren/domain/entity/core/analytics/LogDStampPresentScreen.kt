/*
 * Builds extra parameters for a stamp-screen event. It fills a new map with the screen type's
 * analyticsData, then sets is_loaded and timestamp, which replace any same-named keys from that
 * data.
 */
package jp.syteren.domain.entity.core.analytics

import jp.syteren.domain.entity.core.type.ElectronicStampScreenType

class LogDStampPresentScreen(
    override val analyticsEventType: AnalyticsEventType,
    private val electronicStampScreenType: ElectronicStampScreenType,
    private val isLoaded: String,
    private val timeStamp: String
) : AnalyticsDataFactory {

    /**
     * 追加イベント情報を生成
     * @return 追加イベント情報
     */
    override fun create(): Map<String, Any?>? {
        return mutableMapOf<String, Any?>().apply {
            putAll(electronicStampScreenType.analyticsData)
            this["is_loaded"] = isLoaded
            this["timestamp"] = timeStamp
        }
    }
}
