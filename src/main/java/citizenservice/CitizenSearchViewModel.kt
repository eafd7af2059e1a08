package citizenservice

import android.app.Activity
import android.app.Application
import app.store4.CitizenQueryImpl
import app.nav.analytics.AnalyticsNavigator
import search.ShopSearchViewModel

/** The citizen service stores for their detail and use screens (which share it): the store use case over GET stores/citizen_service. */
class CitizenSearchViewModel(application: Application, navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit>) :
    ShopSearchViewModel(application, navigator, ::CitizenQueryImpl)
