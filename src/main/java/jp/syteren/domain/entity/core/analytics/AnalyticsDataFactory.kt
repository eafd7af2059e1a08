/*
 * Narrows AnalyticsEvent to AnalyticsEventType, so each implementation pairs one event type with
 * an optional map of extra parameters.
 */
package jp.syteren.domain.entity.core.analytics

import app.state.AnalyticsEvent

interface AnalyticsDataFactory : AnalyticsEvent<AnalyticsEventType> {

    override val analyticsEventType: AnalyticsEventType

    /**
     * 追加イベント類
     * @return 追加イベント
     */
    override fun create(): Map<String, Any?>?
}
