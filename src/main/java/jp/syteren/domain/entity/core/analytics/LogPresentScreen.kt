/*
 * Reports a screen display as a present_screen event whose only key, screen_name, holds
 * viewAnalyticsType.name.
 */
package jp.syteren.domain.entity.core.analytics

class LogPresentScreen(
    private val viewAnalyticsType: ViewAnalyticsType
) : AnalyticsDataFactory {

    override val analyticsEventType = AnalyticsEventType.present_screen

    override fun create(): Map<String, Any> {
        return mapOf("screen_name" to viewAnalyticsType.name)
    }
}
