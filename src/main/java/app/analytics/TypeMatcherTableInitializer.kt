/*
 * Builds the table behind ScreenAnalyticsMatcher.typeMatchers on first access, using matcherFor to
 * make one matcher-type pair per ViewAnalyticsType constant, in declaration order.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType

internal object TypeMatcherTableInitializer :
    () -> List<Pair<(Fragment) -> Boolean, ViewAnalyticsType>> {
    override fun invoke(): List<Pair<(Fragment) -> Boolean, ViewAnalyticsType>> {
        return ViewAnalyticsType.values().map { ScreenAnalyticsMatcher.matcherFor(it) to it }
    }
}
