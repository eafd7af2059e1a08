/*
 * Supplies StoreListQuery with a favorite-store source, which is a suspend lambda that calls
 * AppApiClient.service.getStoreFavoriteList(). The storeListSource override exposes that lambda to
 * the base class.
 */
package app.store.favorite

import android.content.Context
import app.api2.AppApiClient
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListQuery
import kotlinx.coroutines.CoroutineScope

/**
 * お気に入り店舗一覧リクエスト
 */

class FavoriteStoreQuery(private val context: Context, private val coroutineScope: CoroutineScope) :
        StoreListQuery(context, coroutineScope), AnalyticsNavigator.Query {

    /*
     * 店舗一覧の取得
     */
    private val apiCallFunction =  suspend {
        AppApiClient.service.getStoreFavoriteList()
    }

        /**
         * Every read returns the same lambda, and the request runs only when the caller invokes
         * it, not when this property is read.
         */
        override val storeListSource get() = apiCallFunction

}
