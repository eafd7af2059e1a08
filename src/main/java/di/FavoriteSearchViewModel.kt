package di

import android.app.Activity
import android.app.Application
import app.nav.analytics.AnalyticsNavigator
import app.store.favorite.ActivityStoreListEntry
import app.store.favorite.FavoriteStoreQuery
import search.ShopSearchViewModel

/** The signed-in user's favourite stores: the store list use case over GET stores/favorites. */
class FavoriteSearchViewModel(application: Application, navigator: AnalyticsNavigator.Navigator<(Activity) -> Unit>) :
    ShopSearchViewModel(application, navigator, ::FavoriteStoreQuery, ::ActivityStoreListEntry)
