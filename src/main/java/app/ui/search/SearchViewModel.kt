/*
 * Builds the search screen's view model around an analytics navigator. That navigator's dependency
 * bundles the given navigator, an activity launcher and a search query, and the launcher and query
 * share the view model's coroutine scope. Each navigation event is also posted to the analytics
 * dispatcher with the application.
 */
package app.ui.search

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.nav.analytics.AnalyticsNavigator
import app.store3.ActivityLauncher
import app.store3.SearchQuery
import lh.NavigationHolder
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchViewModel(
    application: Application,
    navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit> = NavigationHolder,
    inputtedSearchText: String? = ""
) : BaseViewModel<AnalyticsNavigator.Dependency<(Activity) -> Unit>>(application) {

    private val searchText: String? = inputtedSearchText

    override val navigator: AnalyticsNavigator<(Activity) -> Unit> = AnalyticsNavigator(
        AnalyticsNavigator.Dependency(
            navigator,
            ActivityLauncher(
                application,
                viewModelScope
            ),
            SearchQuery(
                inputtedSearchText,
                application,
                viewModelScope
            )
        )
    ) { analyticsDispatcher.post(application, it) }

    init {
        // The search bar starts with the handed-over keyword; each keyword entered there searches again.
        this.navigator.input.flow.value.update { searchText.orEmpty() }
        // drop(1) discards the first collected value, so only later keywords requery; collection
        // stops when viewModelScope is cancelled.
        this.navigator.input.flow.drop(1).onEach {
            (this.navigator.get().query as SearchQuery).searchText = it.valueProvider()
            this.navigator.navigation.query.storeListFlow.refresh()
        }.launchIn(viewModelScope)
    }
}
