/*
 * Holds a Dependency bundle and builds a single StoreCoreUseCase from it when constructed, set to
 * SearchType.Citizen and given the supplied analytics callback. get returns the bundle, and
 * getComponent returns that same use case instance on every call.
 */
package app.search

import app.di2.DependencyProvider
import app.store.search.StoreCoreUseCase
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.store.core.type.SearchType

class SearchModule<NavCallback> internal constructor(
    private val dependency: Dependency<NavCallback>,
    analyticsAction: (data: AnalyticsDataFactory) -> Unit
) : DependencyProvider<SearchModule.Dependency<NavCallback>> {

    data class Dependency<NavCallback>(
        val navigator: Navigator<NavCallback>,
        val command: Command<NavCallback>,
        val query: Query,
    )

    /**
     * These three interfaces only narrow StoreCoreUseCase's contracts, so the bundle's members can
     * be passed straight into StoreCoreUseCase.Dependencies.
     */
    interface Navigator<NavCallback> : StoreCoreUseCase.Navigator<NavCallback>
    interface Command<NavCallback> : StoreCoreUseCase.Command<NavCallback>
    interface Query : StoreCoreUseCase.Query

    private val component = StoreCoreUseCase(
        dependency = StoreCoreUseCase.Dependencies(
            dependency.navigator,
            dependency.command,
            dependency.query,
        ),
        analyticsTrack = analyticsAction,
        sourceType = SearchType.Citizen
    )

    override fun get(): Dependency<NavCallback> = dependency

    fun getComponent() = component
}
