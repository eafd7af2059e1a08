/*
 * Extends the base benefit attributes with a hit or miss result, and passes on null when the base
 * map is null.
 */
package jp.syteren.domain.entity.stamp.dto

import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.stamp.response.Benefit

class LogResult(
    override val analyticsEventType: AnalyticsEventType,
    override val benefit: Benefit,
    private val isRewardAcquired: Boolean,
): LogBenefit() {

    override fun create(): MutableMap<String, Any>? {
        val attributes = super.create() ?: return null

        // True yields "hit" and false yields "miss", so the key is always present once the base
        // map exists.
        attributes["result"] = if (isRewardAcquired) "hit" else "miss"

        return attributes
    }
}
