package lantario

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A helper object responsible for handling UI tasks such as displaying alert dialogs.
 */
object DialogHelper {

    /**
     * Shows an alert dialog with a title, message, and two buttons (positive and negative).
     *
     * @param activity The current activity in which the dialog will be shown.
     * @param title The title of the dialog.
     * @param message The message content of the dialog.
     * @param positive A pair containing the string resource ID and click listener for the positive button.
     * @param negative A pair containing the string resource ID and click listener for the negative button.
     * @param cancelable Whether the dialog can be dismissed by the user (default is true).
     */
    fun showAlert(
        activity: Activity,
        title: String? = null,
        message: String? = null,
        positive: Pair<Int, DialogInterface.OnClickListener>? = null,
        negative: Pair<Int, DialogInterface.OnClickListener>? = null,
        cancelable: Boolean = true
    ) {
        // The builder takes the activity, not an application context, because a dialog needs an
        // activity window to attach to.
        AlertDialog.Builder(activity).apply {
            // A null title, message or button pair leaves that element out of the dialog.
            title?.let { setTitle(it) }
            message?.let { setMessage(it) }
            // False blocks dismissal by back press and by touching outside the dialog.
            setCancelable(cancelable)
            positive?.let { setPositiveButton(it.first, it.second) }
            negative?.let { setNegativeButton(it.first, it.second) }
        }.show()
    }
}
