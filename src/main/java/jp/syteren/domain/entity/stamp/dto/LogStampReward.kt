/*
 * Supplies a stamp reward event that carries only its event type, with an empty attribute map that
 * is never null.
 */
package jp.syteren.domain.entity.stamp.dto

import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType

class LogStampReward(
    override val analyticsEventType: AnalyticsEventType
): AnalyticsDataFactory {
    override fun create(): Map<String, Any> = mutableMapOf()
}
