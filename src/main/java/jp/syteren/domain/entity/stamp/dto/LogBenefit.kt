/*
 * Builds the shared attribute map for benefit analytics events: a mutable map with the benefit's
 * id and details, or null when either is missing, which subclasses then extend.
 */
package jp.syteren.domain.entity.stamp.dto

import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.stamp.response.Benefit

sealed class LogBenefit: AnalyticsDataFactory {
    abstract override val analyticsEventType: AnalyticsEventType
    abstract val benefit: Benefit

    override fun create(): MutableMap<String, Any>? {
        val rewardId = benefit.id ?: return null
        val rewardName = benefit.details ?: return null

        return mutableMapOf(
            "reward_id" to rewardId,
            "reward_name" to rewardName
        )
    }
}
