/*
 * Logs the subscribe flag as an identify event, adding the token under "fcm_token" only when one
 * is given.
 */
package app.message.event

import app.analytics2.AnalyticsEvent

internal class PluginNativeAppIdentifyEvent(
    subscribe: Boolean,
    token: String? = null
): AnalyticsEvent(
    eventType = EventType.PluginNativeAppIdentify,
    log = mutableMapOf<String, Any>("subscribe" to subscribe).apply {
        if (token != null) {
            put("fcm_token", token)
        }
    }
)
