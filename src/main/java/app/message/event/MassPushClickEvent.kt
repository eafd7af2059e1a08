/*
 * Logs a mass push click, passing the caller's values through unchanged as the log.
 */
package app.message.event

import app.analytics2.AnalyticsEvent

class MassPushClickEvent(
    values: Map<String, Any>
): AnalyticsEvent(
    eventType = EventType.MassPushClick,
    log = values
)
