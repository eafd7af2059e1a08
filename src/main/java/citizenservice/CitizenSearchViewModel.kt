package citizenservice

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.api2.AppApiClient
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListQuery
import app.store3.ActivityLauncher
import viewmodel.BaseViewModel

/** The citizen service stores: the store use case over GET stores/citizen_service; its detail and use screens share it. */
class CitizenSearchViewModel(
    application: Application,
    navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit>,
) : BaseViewModel<AnalyticsNavigator.Dependency<(Activity) -> Unit>>(application) {
    override val navigator: AnalyticsNavigator<(Activity) -> Unit> = AnalyticsNavigator(
        AnalyticsNavigator.Dependency(
            navigator, ActivityLauncher(application, viewModelScope),
            object : StoreListQuery(application, viewModelScope), AnalyticsNavigator.Query {
                override val storeListSource = suspend { AppApiClient.service.getStoreCitizenServiceList() }
            }
        )
    ) { analyticsDispatcher.post(application, it) }
}
