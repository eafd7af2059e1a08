/*
 * Maps each API error dialog's text to a string resource id of app.callatec.R, so the dialog code
 * refers to names instead of raw ids.
 */
package callatec

import app.callatec.R

// String ids of the API error dialogs (lantario/LantaRioCommand.kt).
object Strings {
    val ok = R.string.common_ok
    /**
     * Shares its text with the FAQ retry string.
     */
    val retry = R.string.faq_retry
    val openStore = R.string.update_dialog_positive
    val errorTitle = R.string.server_error_title
    val errorMessage = R.string.server_error_body
    val notFoundMessage = R.string.api_not_found_message
    val unprocessableTitle = R.string.api_unprocessable_title
    val unprocessableMessage = R.string.api_unprocessable_message
    val upgradeRequiredTitle = R.string.api_upgrade_required_title
    val upgradeRequiredMessage = R.string.app_version_error_body
    val connectionErrorTitle = R.string.api_connection_error_title
    val connectionErrorMessage = R.string.api_connection_error_message
}
