/*
 * Supplies an analytics event of the given type whose data map is always empty.
 */
package jp.syteren.domain.entity.core.analytics

class LogUser(
    override val analyticsEventType: AnalyticsEventType
) : AnalyticsDataFactory {

    override fun create(): Map<String, Any> {
        return linkedMapOf()
    }
}
