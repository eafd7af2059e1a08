/*
 * Holds the navigation dependencies and builds a StoreCoreUseCase from them. It passes the
 * navigator, command and query through unchanged, along with the analytics callback.
 */
package app.navigation

import app.di2.DependencyProvider
import app.store.search.StoreCoreUseCase
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory

class NavigationModule<NavCallback : Any>(
    private val dependency: Dependency<NavCallback>,
    analyticsAction: (AnalyticsDataFactory) -> Unit,
) : DependencyProvider<NavigationModule.Dependency<NavCallback>> {
    override fun get(): Dependency<NavCallback> {
        return dependency
    }

    fun getAnalytics(): StoreCoreUseCase<NavCallback> = analytics

    /**
     * Built once at construction from the same dependency that get returns, so both share the same
     * navigator, command and query instances.
     */
    private val analytics = StoreCoreUseCase(
        dependencies = StoreCoreUseCase.Dependencies(
            navigator = dependency.navigator,
            command = dependency.command,
            query = dependency.query,
        ),
        dataFactory = analyticsAction,
    )

    data class Dependency<NavCallback>(
        val navigator: Navigator<NavCallback>,
        val command: NavigationCommand<NavCallback>,
        val query: NavigationQuery,
    )

    /**
     * These interfaces only narrow the use-case types to this module; they add no members of their
     * own.
     */
    interface NavigationQuery : StoreCoreUseCase.Query
    interface NavigationCommand<NavCallback> : StoreCoreUseCase.Command<NavCallback>
    interface Navigator<NavCallback> : StoreCoreUseCase.Navigator<NavCallback>
}
