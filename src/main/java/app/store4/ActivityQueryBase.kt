/*
 * Joins the store-list base with the navigator command role for Activity-taking actions, passing
 * context and scope through unchanged.
 */
package app.store4

import android.app.Activity
import android.content.Context
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListBase
import kotlinx.coroutines.CoroutineScope

class ActivityQueryBase(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : StoreListBase(context, coroutineScope), AnalyticsNavigator.Command<(Activity) -> Unit>
