/*
 * Wraps a StoreCoreUseCase for a given NavCallback type. It passes in the navigator, command and
 * query from the supplied Dependency, together with an analytics callback.
 */
package navigation.analytics

import app.di2.DependencyProvider
import app.store.search.StoreCoreUseCase
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory

class AnalyticsNavComponent<NavCallback>(
    private val dependency: Dependency<NavCallback>,
    analyticsAction: (AnalyticsDataFactory) -> Unit,
) : DependencyProvider<AnalyticsNavComponent.Dependency<NavCallback>> {

    /**
     * This is built once, in the constructor. It reads get(), which returns the dependency
     * constructor property, so that property is already set when this runs.
     */
    private val navComponent: StoreCoreUseCase<NavCallback> = StoreCoreUseCase(
        StoreCoreUseCase.Dependencies(
            get().navigator,
            get().command,
            get().query
        ), analyticsAction
    )

    override fun get() = dependency

    /**
     * Every read returns the same instance created at construction.
     */
    val analyticsComponent: StoreCoreUseCase<NavCallback>
        get() = navComponent

    data class Dependency<NavCallback>(
        val navigator: Navigator<NavCallback>,
        val command: Command<NavCallback>,
        val query: Query,
    )

    interface Navigator<NavCallback> : StoreCoreUseCase.Navigator<NavCallback>

    interface Command<NavCallback> : StoreCoreUseCase.Command<NavCallback>

    interface Query : StoreCoreUseCase.Query
}
