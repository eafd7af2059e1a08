/*
 * Turns the selected categories into a filter payload by splitting each (id, name) pair into
 * parallel category_ids and categories lists in the same order.
 */
package jp.syteren.domain.entity.core.analytics

class LogFilter(
    override val analyticsEventType: AnalyticsEventType,
    private val categoryList: List<Pair<Int, String>>
) : AnalyticsDataFactory {
    override fun create(): Map<String, Any> {
        return mapOf(
            "category_ids" to categoryList.map { it.first },
            "categories" to categoryList.map { it.second }
        )
    }
}
