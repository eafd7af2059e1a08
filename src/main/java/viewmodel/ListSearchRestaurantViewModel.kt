package viewmodel

import android.app.Activity
import android.app.Application
import app.nav.analytics.AnalyticsNavigator
import app.store4.RestaurantQueryImpl
import search.ShopSearchViewModel

/** The restaurant list: the store list use case over GET stores/restaurant. */
class ListSearchRestaurantViewModel(application: Application, navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit>) :
    ShopSearchViewModel(application, navigator, ::RestaurantQueryImpl)
