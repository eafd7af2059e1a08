/*
 * Adapts a HomeFragment into a callback that takes an analytics data factory and posts it through
 * the home analytics dispatcher.
 */
package jp.syteren.app.fragment

import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory

/** アナリティクスのデータを送信する。 */
internal class AnalyticsPostAction(
    private val fragment: HomeFragment,
) : (AnalyticsDataFactory) -> Unit {
    override fun invoke(it: AnalyticsDataFactory) {
        // requireContext throws when the fragment is not attached, so invoke only while attached.
        fragment.homeDependencies().analyticsDispatcher().post(fragment.requireContext(), it)
    }
}
