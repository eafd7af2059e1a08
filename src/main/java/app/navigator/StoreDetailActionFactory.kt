/*
 * Gives the QR handler a store detail action to run later on an activity. With a benefit it opens
 * the store deep link; otherwise it shows a not-found alert.
 */
package app.navigator

import android.app.Activity
import android.content.DialogInterface
import lantario.DialogHelper
import app.navigation.directions.HomeDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromActivity
import app.qr.QrCodeHandler
import jp.co.my.sunshine.city.R

object StoreDetailActionFactory : QrCodeHandler.Navigator<(Activity) -> Unit> {
    override fun navigateStoreDetail(
        isExistBenefit: Boolean?,
        storeDetailId: Int
    ) = { activity: Activity ->
        if (isExistBenefit == true) {
            // Only true counts as a benefit, so null also goes to the alert. The current screen is
            // left before the pop-up navigation.
            activity.onBackPressed()
            HomeDirections.directions(R.id.deep_link_store_navigation, "storeId" to storeDetailId).navigateFromActivity(
                activity,
                NavTransition.POP_UP
            )
        } else {
            DialogHelper.showAlert(
                activity = activity,
                message = activity.getString(R.string.store_not_found),
                positive = R.string.close to DialogInterface.OnClickListener { onDismiss, _ ->
                    onDismiss.dismiss()
                    // Closing the alert dismisses it and then leaves the current screen too.
                    activity.onBackPressed()
                }
            )
        }
        Unit
    }
}
