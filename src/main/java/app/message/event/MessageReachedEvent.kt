/*
 * Logs a reached campaign message, with both ids nested under "message" next to any given values.
 */
package app.message.event

import app.analytics2.AnalyticsEvent

internal class MessageReachedEvent(
    campaignId: String,
    shortenId: String,
    values: Map<String, Any>?
): AnalyticsEvent(
    eventType = EventType.MessageReached,
    log = buildMessage(campaignId, shortenId, values)
)
