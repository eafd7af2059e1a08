package app.popup2

import action.ActionFactory
import android.app.Activity
import app.navigation.compose.NavTransition
import extensions.navigateFromActivity
import qg.StampGiftStoreDetailsDirections

object PopupFactory : ActionFactory.Creator<(Activity) -> Unit> {
    /**
     * Builds a deferred action: navigation to popupId happens only when the action is invoked with
     * an Activity.
     */
    override fun create(popupId: Int): (Activity) -> Unit {
        return {
            navigateFromActivity(StampGiftStoreDetailsDirections.actionFor(popupId), it, NavTransition.POP_UP)
        }
    }
}
