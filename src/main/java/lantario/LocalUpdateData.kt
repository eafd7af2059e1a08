package lantario

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.api2.AppApiClient
import app.callatec.R
import app.callatec.UiActionDispatcher
import kotlinx.coroutines.launch

/**
 * A utility object responsible for managing app updates, including comparing
 * the app version and displaying update prompts to the user.
 */
object LocalUpdateData {

    /**
     * Compares the latest version the server reports with this app's version.
     *
     * @return `true` if the latest version is higher than this app's, `false` otherwise.
     */
    fun isNewerVersionAvailable(): Boolean {
        // latestVersion is compared as the version string; null counts as no newer version.
        val latestVersion = AppApiClient.latestVersion ?: return false

        val latestParts = latestVersion.split(".")
        val appParts = "2.1.0".split(".")

        // The shorter list is padded with zeros, so "2.1" compares equal to "2.1.0".
        val maxLength = maxOf(latestParts.size, appParts.size)

        for (i in 0 until maxLength) {
            // A part that isn't a plain integer, such as "0-beta", makes toInt() throw
            // NumberFormatException.
            val latestPart = if (i < latestParts.size) latestParts[i].toInt() else 0
            val appPart = if (i < appParts.size) appParts[i].toInt() else 0

            // The first differing part decides: "2.1.1" gives true at the third part, and "2.0.9"
            // gives false at the second.
            if (latestPart > appPart) return true
            if (latestPart < appPart) return false
        }

        // The comparison is strict, so exactly "2.1.0" returns false.
        return false // versions are identical
    }

    /**
     * Displays an update prompt dialog to the user.
     *
     * @param context The context used to retrieve string resources.
     * @param title The resource ID of the dialog title.
     * @param description The resource ID of the dialog message content.
     * @param onNegative A callback to execute if the user chooses to skip the update.
     * @param onPositive A callback to execute if the user agrees to update.
     */
    fun showPromptUpdateDialog(
        context: Context,
        title: Int,
        description: Int,
        onNegative: suspend () -> Unit,
        onPositive: suspend () -> Unit
    ) {
        // The dispatcher will invoke the lambda on the Activity instance
        UiActionDispatcher.runOnActivity(UpdateDialogHandler(context, title, description, onPositive, onNegative))
    }

    /**
     * Handles showing an update dialog, prompting the user
     * to update or skip the update.
     *
     * @param context The application context to access resources.
     * @param dialogTitle The title of the dialog.
     * @param dialogText The text message in the dialog.
     * @param afterPlay The action to perform when the user agrees to update.
     * @param afterSkip The action to perform when the user opts to skip the update.
     */
    private class UpdateDialogHandler(
        private val context: Context,
        private val dialogTitle: Int,
        private val dialogText: Int,
        private val afterPlay: suspend () -> Unit,
        private val afterSkip: suspend () -> Unit
    ) : (Activity) -> Unit {

        override fun invoke(activity: Activity) {
            showDialog(activity)
        }

        fun showDialog(activity: Activity) {
            // Not cancelable, so only the two buttons can close it.
            DialogHelper.showAlert(
                activity = activity,
                title = context.getString(dialogTitle),
                message = context.getString(dialogText),
                positive = Pair(R.string.update_dialog_positive, DialogInterface.OnClickListener { dialog, _ -> handlePositiveClick(activity, afterPlay, dialog) }),
                negative = Pair(R.string.dialog_negative, DialogInterface.OnClickListener { dialog, _ -> handleNegativeClick(activity, afterSkip, dialog) }),
                cancelable = false
            )
        }

        // A private handler function for positive click.
        private fun handlePositiveClick(
            activity: Activity,
            afterPlay: suspend () -> Unit,
            dialog: DialogInterface
        ) {
            dialog.dismiss()
            // Callbacks run only for a FragmentActivity; otherwise the dialog just closes.
            if (activity is FragmentActivity) {
                activity.lifecycleScope.launch {
                    afterPlay()
                }
            }
        }

        // A private handler function for negative click.
        private fun handleNegativeClick(
            activity: Activity,
            afterSkip: suspend () -> Unit,
            dialog: DialogInterface
        ) {
            dialog.dismiss()
            if (activity is FragmentActivity) {
                activity.lifecycleScope.launch {
                    afterSkip()
                }
            }
        }
    }
}
