package jp.syteren.domain.entity.core.analytics

import kotlinx.coroutines.flow.Flow

/**
 * Implementers expose their analytics data as a Flow of AnalyticsDataFactory.
 */
interface AnalyticsFragment {
    /**
     * 分析データ生成
     */
    val analyticsDataFactory: Flow<AnalyticsDataFactory>
}
