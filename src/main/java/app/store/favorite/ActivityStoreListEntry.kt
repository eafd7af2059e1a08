/*
 * Declares a store-list entry that extends StoreListBase with the given context and scope and
 * implements AnalyticsNavigator.Command over an Activity callback, adding no members of its own.
 */
package app.store.favorite

import android.app.Activity
import android.content.Context
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListBase
import kotlinx.coroutines.CoroutineScope

class ActivityStoreListEntry(private val context: Context, private val coroutineScope: CoroutineScope) : StoreListBase(context, coroutineScope),
    AnalyticsNavigator.Command<(Activity) -> Unit> {
}
