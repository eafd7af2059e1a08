/*
 * Declares ActivityLauncher, a StoreListBase that also serves as an AnalyticsNavigator command
 * carrying an Activity-to-Unit function.
 */
package app.store3

import android.app.Activity
import android.content.Context
import app.nav.analytics.AnalyticsNavigator
import app.store.query.StoreListBase
import kotlinx.coroutines.CoroutineScope

class ActivityLauncher (
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) : StoreListBase(context, coroutineScope), AnalyticsNavigator.Command<Function1<Activity, Unit>>
