/*
 * Builds the analytics parameters for a fish event: the fish's response ID and its name resource
 * wrapped in an AnalyticsStringResource, or no parameters at all when the fish has no display
 * data.
 */
package jp.syteren.domain.entity.aquarium.dto

import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import app.state.AnalyticsStringResource

/**
 * The return null inside the map literal leaves create() before the map is built, so a fish
 * without displayFishData gives null rather than a partial map.
 */
internal class LogAquarium(
    override val analyticsEventType: AnalyticsEventType,
    private val fishType: FishType
) : AnalyticsDataFactory {
    /** ログイベントのパラメーター 表示用の魚情報が無い時はnullを返す */
    override fun create(): Map<String, Any>? = mapOf(
        "object_id" to fishType.responseId,
        "object_name" to (fishType.displayFishData?.let { AnalyticsStringResource(it.name) } ?: return null)
    )
}
