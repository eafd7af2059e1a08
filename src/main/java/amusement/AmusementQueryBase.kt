/*
 * Joins StoreListBase, built on the given context and coroutine scope, with an analytics navigator
 * command whose value acts on an Activity.
 */
package amusement

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListBase

class AmusementQueryBase(
        private val context: Context,
        private val coroutineScope: CoroutineScope,
) : StoreListBase(context, coroutineScope), AnalyticsNavigator.Command<(Activity) -> Unit>
