package jp.syteren.app.fragment

import app.analytics.ViewAnalyticsTracker
import i0.n1_2
import i0.o0_2
import jp.syteren.domain.entity.home.type.HomeBottomTabType
import kotlinx.coroutines.flow.e_2
import kotlinx.coroutines.flow.map

class TabSelectionCollector(private val selectedIndex: o0_2<Int>) {
    suspend fun collect() {
        // An index outside HomeBottomTabType maps to null and posts nothing; tabs without
        // analyticsEvent are skipped too.
        e_2.k(
            n1_2.m { selectedIndex.value }
                .map { i -> HomeBottomTabType.values().getOrNull(i) }
        ).collect { tabType -> tabType?.analyticsEvent?.let { ViewAnalyticsTracker.postPresentScreen(it) } }
    }
}
