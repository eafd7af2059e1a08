/*
 * Turns a popup id into a deferred action that, given an Activity, navigates to the matching
 * destination with the pop-up transition.
 */
package app.popup2

import action.ActionCreator
import android.app.Activity
import app.navigation.compose.NavTransition
import navigation.navigateFromActivity
import qg.StampGiftStoreDetailsDirections

object PopupFactory : ActionCreator.Navigator<(Activity) -> Unit> {
    override fun create(popupId: Int): (Activity) -> Unit {
        return {
            navigateFromActivity(StampGiftStoreDetailsDirections.actionFor(popupId), it, NavTransition.POP_UP)
        }
    }
}
