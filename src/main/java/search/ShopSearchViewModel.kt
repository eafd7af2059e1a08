/*
 * Builds the shop list's AnalyticsNavigator from a navigator and from command and query factories.
 * Each factory receives the application and viewModelScope, so the command and query it makes live
 * only as long as the view model. Subclasses swap the query factory to list other store kinds.
 */
package search

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.nav.analytics.AnalyticsNavigator
import app.store3.ActivityLauncher
import app.store4.ShopQueryImpl
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

/** The shop list: the store list use case over GET stores/shop (the other kinds pass their own list query). */
open class ShopSearchViewModel(
    application: Application,
    navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit>,
    query: (Application, CoroutineScope) -> AnalyticsNavigator.Query = ::ShopQueryImpl,
    command: (Application, CoroutineScope) -> AnalyticsNavigator.Command<(Activity) -> Unit> = ::ActivityLauncher,
) : BaseViewModel<AnalyticsNavigator.Dependency<(Activity) -> Unit>>(application) {
    /**
     * Runs once, at construction. Every analytics event the navigator emits goes to
     * analyticsDispatcher.
     */
    override val navigator: AnalyticsNavigator<(Activity) -> Unit> = AnalyticsNavigator(
        AnalyticsNavigator.Dependency(
            navigator, command(application, viewModelScope), query(application, viewModelScope)
        )
    ) { analyticsDispatcher.post(application, it) }
}
