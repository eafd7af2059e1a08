package deeplink

import app.analytics2.i_2

/**
 * Carries the opened URL as the single "url" property.
 */
class DeepLinkEvent(eventName: DeepLinkEventType, url: String) : i_2(eventName, mapOf("url" to url))
