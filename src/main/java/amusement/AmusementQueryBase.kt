package amusement

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.navigation.NavigationModule
import app.store.query.StoreListBase

/**
 * A store list base that also acts as a navigation command taking an Activity.
 */
class AmusementQueryBase(
        private val context: Context,
        private val coroutineScope: CoroutineScope,
) : StoreListBase(context, coroutineScope), NavigationModule.NavigationCommand<(Activity) -> Unit>
