package app.analytics2

/** An event for the KARTE tracker: its name is eventType.value, its values log. */
open class AnalyticsEvent(val eventType: AnalyticsEventType, val log: Map<String, Any?>)

interface AnalyticsEventType {
    val value: String
}
