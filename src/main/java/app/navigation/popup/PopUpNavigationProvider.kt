package app.navigation.popup

import android.app.Activity
import app.nav.amusement.AmusementDetailSearchDirections
import app.navigation.compose.NavTransition
import app.navigation.compose.navigateFromActivity
import app.store.link.StoreLinkNavigation

object PopUpNavigationProvider : StoreLinkNavigation.Navigator<(Activity) -> Unit> {
    /**
     * Returns a deferred action; the pop-up navigation runs only once it is invoked with an
     * Activity.
     */
    override fun navigateToStore(storeId: Int): (Activity) -> Unit = {
        AmusementDetailSearchDirections.fromStoreId(storeId).navigateFromActivity(
            it,
            transition = NavTransition.POP_UP
        )
    }
}
