package di

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.nav.analytics.AnalyticsNavigator
import app.store.favorite.FavoriteStoreQuery
import app.store3.ActivityLauncher
import viewmodel.BaseViewModel

/** The favourite stores: the store use case over GET stores/favorites; its detail and use screens share it. */
class StoreFavoriteViewModel(
    application: Application,
    navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit>,
) : BaseViewModel<AnalyticsNavigator.Dependency<(Activity) -> Unit>>(application) {
    override val navigator: AnalyticsNavigator<(Activity) -> Unit> = AnalyticsNavigator(
        AnalyticsNavigator.Dependency(
            navigator, ActivityLauncher(application, viewModelScope), FavoriteStoreQuery(application, viewModelScope)
        )
    ) { analyticsDispatcher.post(application, it) }
}
