/*
 * Builds a PageView whose URL is the base URL followed by the tracking mode label.
 */
package app.tracking

import app.analytics.config.AnalyticsConfig
import app.analytics.config.TrackMode
import app.analytics2.AnalyticsEvent
import app.core.AppHost

fun buildPageView(
    visitorId: String,
    originalPvId: String,
    pvId: String,
    events: List<AnalyticsEvent>
): PageView {
    val settings = AppHost.instance.settings
    val config = settings as? AnalyticsConfig
    // Settings that are not an AnalyticsConfig, or that yield no mode label, fall back to the
    // default mode's label.
    val modeLabel = config?.mode?.label ?: TrackMode.DEFAULT.label
    val url = "${AppHost.instance.settings.baseUrl}/$modeLabel"
    return PageView(url, visitorId, originalPvId, pvId, events)
}
