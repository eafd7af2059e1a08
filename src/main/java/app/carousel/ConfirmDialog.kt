/*
 * Holds a confirmation dialog that a caller opens by setting the returned state to true; the
 * buttons and a dismissal outside work on that same state.
 */
package app.carousel

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import jp.co.my.sunshine.city.R

object ConfirmDialog {
    /**
     * An OK/Cancel dialog, shown while the returned state is true. Both actions get that state;
     * cancel and dismiss close it by default.
     */
    @Composable
    fun confirmDialog(
        title: String? = null,
        message: String,
        hintText: String? = null,
        negativeAction: (MutableState<Boolean>) -> Unit = { it.value = false },
        positiveAction: (MutableState<Boolean>) -> Unit,
    ): MutableState<Boolean> {
        // Remembered without keys, so the open flag survives recomposition and the dialog starts
        // closed.
        val state = remember { mutableStateOf(false) }
        // While false nothing is composed; setting it true from a click shows the dialog on the
        // next recomposition.
        if (state.value) {
            // A given hint goes on its own line below the message, and a null title leaves the
            // title slot empty.
            AlertDialog(
                onDismissRequest = { state.value = false },
                title = title?.let { { Text(it) } },
                text = { Text(listOfNotNull(message, hintText).joinToString("\n")) },
                confirmButton = { TextButton({ positiveAction(state) }) { Text(stringResource(R.string.confirm_positive)) } },
                dismissButton = { TextButton({ negativeAction(state) }) { Text(stringResource(R.string.confirm_negative)) } },
            )
        }
        // positiveAction has no default, so it must set the state to false itself if the dialog
        // should close.
        return state
    }
}
