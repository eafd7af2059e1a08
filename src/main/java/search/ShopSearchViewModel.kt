package search

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.nav.analytics.AnalyticsNavigator
import app.store3.ActivityLauncher
import app.store4.ShopQueryImpl
import viewmodel.BaseViewModel

/** The shop list: the store list use case over GET stores/shop. */
class ShopSearchViewModel(
    application: Application,
    navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit>,
) : BaseViewModel<AnalyticsNavigator.Dependency<(Activity) -> Unit>>(application) {
    override val navigator: AnalyticsNavigator<(Activity) -> Unit> = AnalyticsNavigator(
        AnalyticsNavigator.Dependency(
            navigator, ActivityLauncher(application, viewModelScope), ShopQueryImpl(application, viewModelScope)
        )
    ) { analyticsDispatcher.post(application, it) }
}
