/*
 * Adds the benefit's genre as reward_type to the base benefit attributes only when the genre is
 * non-null, and returns null if the base map is null.
 */
package jp.syteren.domain.entity.stamp.dto

import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.stamp.response.Benefit

class LogReward(
    override val analyticsEventType: AnalyticsEventType,
    override val benefit: Benefit,
): LogBenefit() {

    override fun create(): MutableMap<String, Any>? {
        val attributes = super.create() ?: return null

        benefit.genre?.let {
            attributes["reward_type"] = benefit.genre
        }

        return attributes
    }
}
