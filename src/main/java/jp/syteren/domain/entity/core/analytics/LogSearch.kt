/*
 * Wraps a search word into a payload with the single key search_word, for the event type given by
 * the caller.
 */
package jp.syteren.domain.entity.core.analytics

class LogSearch(
    override val analyticsEventType: AnalyticsEventType,
    private val searchWord: String
) : AnalyticsDataFactory {
    override fun create(): Map<String, Any> {
        return mapOf("search_word" to searchWord)
    }
}
