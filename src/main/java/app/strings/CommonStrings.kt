/*
 * Names the string resource ids of the selection dialog's message, hint, header title and
 * subtitle, title prefix and confirm button.
 */
package app.strings

import jp.co.my.sunshine.city.R

/** String resources of the selection dialog (app.dropdown.showSelectionDialog). */
object CommonStrings {
    val selectionMessage = R.string.selection_message
    val selectionHint = R.string.selection_hint
    val headerTitle = R.string.selection_header_title
    val headerSubtitle = R.string.selection_header_subtitle
    val titlePrefix = R.string.selection_title_prefix
    val confirmButton = R.string.selection_confirm_button
}
