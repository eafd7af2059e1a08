/*
 * Invoking it, or calling showGuestLoginDialog, passes the stored HomeFragment and integer state
 * to the two-argument showGuestLoginDialog.
 */
package jp.syteren.app.fragment

import androidx.compose.runtime.MutableState

internal class GuestLoginDialogRef(
    private val fragment: HomeFragment,
    private val state: MutableState<Int>
): () -> Unit {
    fun showGuestLoginDialog() {
        showGuestLoginDialog(fragment, state)
    }
    override fun invoke() = showGuestLoginDialog()
}
