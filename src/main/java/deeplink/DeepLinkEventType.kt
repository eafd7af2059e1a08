package deeplink

import app.analytics2.k_2

enum class DeepLinkEventType(private val value: String) : k_2 {
    /**
     * This string is the event name that getValue reports.
     */
    AppOpen("deep_link_app_open");

    override fun getValue(): String = value
}
