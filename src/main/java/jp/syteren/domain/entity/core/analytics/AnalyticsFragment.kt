package jp.syteren.domain.entity.core.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.Flow as c_2

/**
 * Implementers expose their analytics data as a c_2 of AnalyticsDataFactory.
 */
interface AnalyticsFragment {
    /**
     * 分析データ生成
     */
    val analyticsDataFactory: c_2<AnalyticsDataFactory>
}
