package app.store.search

import android.app.Activity
import android.app.Application
import app.nav.analytics.AnalyticsNavigator
import app.store4.CitizenQueryImpl
import search.ShopSearchViewModel

/** The citizen-service list: the store list use case over GET stores/citizen_service. */
class CitizenSearchViewModel(application: Application, navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit>) :
    ShopSearchViewModel(application, navigator, ::CitizenQueryImpl)
