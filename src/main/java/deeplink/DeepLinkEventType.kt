package deeplink

import app.analytics2.AnalyticsEventType

enum class DeepLinkEventType(override val value: String) : AnalyticsEventType {
    /**
     * This string is the event name that value reports.
     */
    AppOpen("deep_link_app_open");
}
