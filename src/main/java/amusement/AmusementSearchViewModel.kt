package amusement

import android.app.Activity
import android.app.Application
import app.nav.analytics.AnalyticsNavigator
import search.ShopSearchViewModel

/** The amusement list: the store list use case over GET stores/amusement. */
class AmusementSearchViewModel(application: Application, navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit>) :
    ShopSearchViewModel(application, navigator, ::AmusementQueryImpl, ::AmusementQueryBase)
