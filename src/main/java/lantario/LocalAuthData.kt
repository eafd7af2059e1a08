package lantario

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.api2.AppApiClient
import app.callatec.LocalDataUtil
import app.callatec.R
import app.callatec.UiActionDispatcher
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.LocalDataKey
import jp.syteren.domain.entity.core.type.LocalSaveDataFileName
import kotlinx.coroutines.launch

/**
 * A utility object that handles local storage and management for authentication data
 * and provides UI components (like dialogs) related to authentication.
 *
 * This class manages:
 * - Authentication token and user ID
 * - Logout and user preferences cleanup
 * - Guest login dialog UI and interaction
 */
object LocalAuthData {

    /**
     * Logs the user out.
     *
     * This function:
     * - resets the AppApiClient state
     * - removes all cookies
     * - clears the user preferences
     */
    suspend fun logout(context: Context){
        // Reset ahead of the cookie and preference clearing, so the API state is switched off
        // before the stored data goes.
        AppApiClient.hasShownMainScreen = false

        // Start the cookie removal process
        val cookieManager = CookieManager.getInstance()
        // With a null callback the removal runs asynchronously and nothing waits for it, so logout
        // can return before every cookie is gone.
        cookieManager.removeAllCookies(null)

        // This also sets the API authentication to null, so logout clears both the stored and the
        // in-memory credentials.
        clearUserPreferences(context)
    }

    /**
     * Retrieves the authentication data, including the token and user ID.
     *
     * @param context The application context.
     * @return The authentication data containing token and userId.
     */
    suspend fun getAuthData(context: Context): AuthenticationData {
        return LocalDataUtil.run {
            // A missing token comes back as an empty string, never null.
            val token = getString(LocalDataKey.String.Token, context, "") ?: ""
            // An absent, zero or negative stored id is replaced by the key's default, so a stored
            // 0 reads back as that default and never as 0.
            val userId = getInt(LocalDataKey.Int.UserId, context, "")?.takeIf { it > 0 }
                ?: LocalDataKey.Int.UserId.defaultValue
            AuthenticationData(token = token, userId = userId)
        }
    }

    /**
     * Saves the authentication data to local storage, including the token and user ID.
     *
     * @param context The application context.
     * @param authenticationData The authentication data to be saved.
     */
    suspend fun saveAuthData(context: Context, authenticationData: AuthenticationData) {
        LocalDataUtil.run {
            // The token and the id are written one after the other, and the API authentication is
            // left unchanged here.
            putValue(LocalDataKey.String.Token, context, authenticationData.token)
            // A userId of zero or less is stored as given, but getAuthData reads it back as the
            // default.
            putValue(LocalDataKey.Int.UserId, context, authenticationData.userId)
        }
    }

    /**
     * Clears the API authentication and the user preferences stored in the shared preferences file.
     * This function removes all preferences in the user file.
     *
     * @param context The application context.
     */
    suspend fun clearUserPreferences(context: Context){
        // Runs before the preference clear, so the API loses its authentication even when the
        // preferences file can't be obtained and the null-safe chain below skips the clear.
        AppApiClient.authentication = null
        // clear() drops every key in the USER_DEFAULT file, not only the token and id; apply()
        // writes in the background and returns at once.
        LocalDataUtil.getPreferences(LocalSaveDataFileName.USER_DEFAULT, context, "")?.edit()?.clear()?.apply()
    }

    /**
     * Displays a dialog to handle guest login.
     *
     * This method displays a guest login dialog with positive and negative actions.
     * The positive action is triggered when the user chooses to proceed, while the negative action
     * corresponds to a different flow.
     *
     * @param context The application context to access resources and string values.
     * @param onNegative The action to perform after the negative action in the dialog.
     * @param onPositive The action to perform after the positive action in the dialog.
     */
    fun showGuestLoginDialog(context: Context, onNegative: suspend () -> Unit, onPositive: suspend () -> Unit) {
        // The dispatcher will invoke the lambda on the Activity instance
        UiActionDispatcher.runOnActivity(GuestLoginDialogHandler(context, onPositive, onNegative))
    }

    /**
     * Handles the presentation of a guest login dialog.
     *
     * This class is responsible for showing an alert dialog with positive and negative actions
     * based on the user's response.
     *
     * @property context The application context to access resources and string values.
     * @property afterPlay The coroutine block to execute after the positive action is chosen.
     * @property afterSkip The coroutine block to execute after the negative action is chosen.
     */
    private class GuestLoginDialogHandler(
        private val context: Context,
        private val afterPlay: suspend () -> Unit,
        private val afterSkip: suspend () -> Unit
    ) : (Activity) -> Unit {

        /**
         * The dispatcher calls this with the activity that shows the dialog; the strings are still
         * resolved through the stored context.
         */
        override fun invoke(activity: Activity) {
            showDialog(activity)
        }

        /**
         * Displays an alert dialog with predefined messages and options.
         *
         * The dialog includes:
         *  - A title and message to explain the action.
         *  - A positive button to proceed with the login.
         *  - A negative button to take an alternative action.
         *  - The dialog is not cancelable.
         *
         * @param activity The activity from which the dialog is shown.
         */
        fun showDialog(activity: Activity) {
            // Not cancelable, so back or an outside touch can't close it; the user must pick a
            // button, and one of the two callbacks is always attempted.
            DialogHelper.showAlert(
                activity = activity,
                title = context.getString(R.string.guest_login_dialog_title),
                message = context.getString(R.string.guest_login_dialog_message),
                positive = Pair(R.string.guest_login_dialog_positive, DialogInterface.OnClickListener { dialog, _ -> handlePositiveClick(activity, afterPlay, dialog) }),
                negative = Pair(R.string.dialog_negative, DialogInterface.OnClickListener { dialog, _ -> handleNegativeClick(activity, afterSkip, dialog) }),
                cancelable = false
            )
        }

        /**
         * Handles the dialog's positive action.
         *
         * When the positive button is clicked, the dialog is dismissed,
         * and the provided `afterPlay` action is executed.
         *
         * @param activity The activity context.
         * @param afterPlay The coroutine block to execute after the positive action is chosen.
         * @param dialog The dialog interface, used to dismiss the dialog after the action is handled.
         */
        private fun handlePositiveClick(
            activity: Activity,
            afterPlay: suspend () -> Unit,
            dialog: DialogInterface
        ) {
            // Dismissed first, so the dialog is gone before the callback starts.
            dialog.dismiss()
            // Callbacks run only for a FragmentActivity; for any other activity the dialog closes
            // and neither callback runs.
            if (activity is FragmentActivity) {
                // The block is tied to the activity's lifecycle and is cancelled if the activity
                // is destroyed before it finishes.
                activity.lifecycleScope.launch {
                    afterPlay()
                }
            }
        }

        /**
         * Handles the dialog's negative action.
         *
         * When the negative button is clicked, the dialog is dismissed,
         * and the provided `afterSkip` action is executed.
         *
         * @param activity The activity context.
         * @param afterSkip The coroutine block to execute after the negative action is chosen.
         * @param dialog The dialog interface, used to dismiss the dialog after the action is handled.
         */
        private fun handleNegativeClick(
            activity: Activity,
            afterSkip: suspend () -> Unit,
            dialog: DialogInterface
        ) {
            dialog.dismiss()
            // Same rule as the positive button: a plain Activity closes the dialog without running
            // afterSkip.
            if (activity is FragmentActivity) {
                activity.lifecycleScope.launch {
                    afterSkip()
                }
            }
        }
    }
}
