/*
 * Event names for message analytics, each constant exposing its string as the AnalyticsEventType
 * value.
 */
package app.message.event

import app.analytics2.AnalyticsEventType

internal enum class EventType(override val value: String): AnalyticsEventType {
    MessageReached("_message_reached"),
    MessageIgnored("_message_ignored"),
    MassPushClick("mass_push_click"),

    PluginNativeAppIdentify("plugin_native_app_identify")
}
