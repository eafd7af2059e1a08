package di

import android.app.Activity
import android.app.Application
import app.nav.analytics.AnalyticsNavigator
import app.store.favorite.FavoriteStoreQuery
import search.ShopSearchViewModel

/** The favourite stores for their detail and use screens (which share it): the store use case over GET stores/favorites. */
class StoreFavoriteViewModel(application: Application, navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit>) :
    ShopSearchViewModel(application, navigator, ::FavoriteStoreQuery)
