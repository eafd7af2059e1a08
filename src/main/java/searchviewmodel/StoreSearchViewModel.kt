package searchviewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.api2.AppApiClient
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListQuery
import app.store3.ActivityLauncher
import viewmodel.BaseViewModel

/** The restaurants: the store list use case over GET stores/restaurant (guests: the guest list). */
class StoreSearchViewModel(
    application: Application,
    navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit>,
) : BaseViewModel<AnalyticsNavigator.Dependency<(Activity) -> Unit>>(application) {
    override val navigator: AnalyticsNavigator<(Activity) -> Unit> = AnalyticsNavigator(
        AnalyticsNavigator.Dependency(
            navigator, ActivityLauncher(application, viewModelScope),
            object : StoreListQuery(application, viewModelScope), AnalyticsNavigator.Query {
                override val storeListSource = suspend {
                    if (AppApiClient.authentication?.isGuest != false) AppApiClient.service.getStoreRestaurantListGuest()
                    else AppApiClient.service.getStoreRestaurantList()
                }
            }
        )
    ) { analyticsDispatcher.post(application, it) }
}
