/*
 * Holds a navigator, command and query bundle and, once at construction, builds from it a
 * StoreCoreUseCase that also receives the analytics callback. get returns the bundle unchanged and
 * getAnalytics returns that single use case, so both share the same navigator, command and query.
 * The nested interfaces only narrow StoreCoreUseCase's interfaces to this provider's types.
 */
package app.navigation3

import app.di2.DependencyProvider
import app.store.search.StoreCoreUseCase
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory

class AnalyticsNavigationProvider<NavCallback : Any>(
    private val dependency: Dependency<NavCallback>,
    analyticsAction: (AnalyticsDataFactory) -> Unit
) : DependencyProvider<AnalyticsNavigationProvider.Dependency<NavCallback>> {

    private val analytics = StoreCoreUseCase(
        StoreCoreUseCase.Dependencies(
            navigator = dependency.navigator,
            command = dependency.command,
            query = dependency.query
        ),
        dataFactory = analyticsAction,
    )

    override fun get(): Dependency<NavCallback> {
        return dependency
    }

    fun getAnalytics(): StoreCoreUseCase<NavCallback> = analytics

    data class Dependency<NavCallback : Any>(
        val navigator: Navigator<NavCallback>,
        val command: Command<NavCallback>,
        val query: Query,
    )

    interface Command<NavCallback : Any> : StoreCoreUseCase.Command<NavCallback>

    interface Navigator<NavCallback : Any> : StoreCoreUseCase.Navigator<NavCallback>

    interface Query : StoreCoreUseCase.Query
}
