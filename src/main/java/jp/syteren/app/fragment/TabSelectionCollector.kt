/*
 * Posts a screen view to analytics whenever the selected bottom tab maps to a different tab type.
 * An index out of range maps to null, and tabs without an analytics event post nothing. collect
 * suspends until its coroutine is cancelled.
 */
package jp.syteren.app.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.analytics.ViewAnalyticsTracker
import jp.syteren.domain.entity.home.type.HomeBottomTabType
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class TabSelectionCollector(private val selectedIndex: MutableState<Int>) {
    suspend fun collect() {
        snapshotFlow { selectedIndex.value }
            .map { i -> HomeBottomTabType.values().getOrNull(i) }
            .distinctUntilChanged()
            .collect { tabType -> tabType?.analyticsEvent?.let { ViewAnalyticsTracker.postPresentScreen(it) } }
    }
}
