/*
 * Builds stamp event attributes from a stamp card and the ids of stamps whose animation ran: the
 * card id plus the position of the stamp whose id is the highest of those ids.
 */
package jp.syteren.domain.entity.stamp.dto

import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.stamp.request.RequestStampAnimationExecuted
import jp.syteren.domain.entity.stamp.response.StampCard

class LogStamp(
    override val analyticsEventType: AnalyticsEventType,
    private val stampCard: StampCard,
    private val requestStampAnimationExecuted: RequestStampAnimationExecuted,
): AnalyticsDataFactory {
    override fun create(): Map<String, Any>? {
        val stamps = stampCard.stamps
        // Position of the stamp with the highest id among the animated ones
        val maxStampId = requestStampAnimationExecuted.stampIds.maxOrNull()
        // For ids [3, 7] this looks up the stamp with id 7, and yields null when the card has no
        // stamp list or no matching stamp with a position is found.
        val stampNumber = stamps?.firstOrNull { it.id == maxStampId }?.position ?: return null

        return mutableMapOf(
            "stamp_card_id" to stampCard.id,
            "stamp_number" to stampNumber
        )
    }
}
