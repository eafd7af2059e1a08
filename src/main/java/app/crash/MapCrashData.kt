package app.crash

import app.analytics2.AnalyticsEvent

/**
 * クラッシュ情報を値のMapとして持つ[AnalyticsEvent]
 */
internal class MapCrashData(values : Map<String, Any>) : AnalyticsEvent(
    eventType = CrashReason(),
    log = values
)
