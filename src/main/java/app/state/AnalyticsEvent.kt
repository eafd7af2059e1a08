/*
 * Describes an analytics event by an enum type and an optional key-value payload.
 */
package app.state

import androidx.compose.runtime.Stable

@Stable
interface AnalyticsEvent<AnalyticsEventType : Enum<AnalyticsEventType>> {

    val analyticsEventType: AnalyticsEventType

    fun create(): Map<String, Any?>?

}
