/*
 * Wraps a deep link URL as an analytics event, passed under the "url" key.
 */
package deeplink

import app.analytics2.AnalyticsEvent

class DeepLinkEvent(eventName: DeepLinkEventType, url: String) : AnalyticsEvent(eventName, mapOf("url" to url))
