/*
 * Logs an ignored campaign message, its log built by buildMessage from the ids and optional
 * values.
 */
package app.message.event

import app.analytics2.AnalyticsEvent

internal class MessageIgnoredEvent(
    campaignId: String,
    shortenId: String,
    values: Map<String, Any>?
): AnalyticsEvent(
    eventType = EventType.MessageIgnored,
    log = buildMessage(campaignId, shortenId, values)
)
