package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Material alert dialog whose texts are all built from [x].
 *
 * [content] fills the title slot and [leadingIcon] the text slot. The confirm button runs [onPositive];
 * the dismiss button, shown only when [dismissButtonText] gives a text, runs [onTitleClick].
 */
@Composable
fun <T> SimpleAlertDialog(
    x: T,
    title: @Composable (x: T) -> String,
    subtitle: @Composable (x: T) -> String? = { null },
    confirmButtonText: @Composable (x: T) -> String,
    dismissButtonText: @Composable (x: T) -> String? = { null },
    effect: Pair<Any, suspend () -> Unit>? = null,
    onDismiss: () -> Unit,
    onTitleClick: () -> Unit = {},
    content: @Composable (x: T) -> Unit = { Text(title(x), fontSize = 16.sp) },
    leadingIcon: (@Composable (x: T) -> (@Composable () -> Unit)?)? = { subtitle(x)?.let<String, @Composable() () -> Unit> {
        { Text(it, fontSize = 14.sp) }
    } },
    onPositive: () -> Unit,
) {
    // The action starts when the dialog enters composition and is cancelled when it leaves. It
    // restarts only when the key changes, so passing a new action with the same key keeps the old
    // one running.
    effect?.let { (key, action) -> LaunchedEffect(key) { action() } }

    // The first argument is onDismissRequest, called on back press or an outside tap. The dialog
    // stays up until the caller clears its state. In both buttons the first padding is an outer
    // margin outside the click area, and the inner 12dp padding is clickable.
    AlertDialog(
        onDismiss,
        confirmButton = {
            Text(
                confirmButtonText(x),
                modifier = Modifier
                    .padding(end = 12.dp, bottom = 12.dp)
                    .clickable(onClick = onPositive)
                    .padding(12.dp),
                color = Color(0xFF35B8AA),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        },
        text = leadingIcon?.invoke(x),
        dismissButton = dismissButtonText(x)?.let<String, @Composable () -> Unit> { text ->
            {
                // This button runs onTitleClick, not onDismiss, so a button click and a dismiss
                // request can be handled apart.
                Text(
                    text,
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .clickable(onClick = onTitleClick)
                        .padding(12.dp),
                    color = Color(0xFF35B8AA),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
        },
        title = { content(x) },
    )
}

/**
 * Remembers a flag that shows a [SimpleAlertDialog] with static texts while it is true.
 *
 * @param title Static title
 * @param subtitle Static text shown under the title
 * @param confirmButtonText Static confirm button text
 * @param dismissButtonText Static dismiss button text; no dismiss button when null
 * @param effect Key and suspend action run in a LaunchedEffect while the dialog is shown
 * @param onTitleClick Callback on dismiss button click, receiving the state
 * @param onDismiss Callback on dismiss request, receiving the state
 * @param onPositive Callback on confirm button click, receiving the state
 */
@Composable
fun rememberBooleanAlertState(
    title: String,
    subtitle: String? = null,
    confirmButtonText: String,
    dismissButtonText: String? = null,
    effect: Pair<Any, suspend () -> Unit>? = null,
    onTitleClick: (MutableState<Boolean>) -> Unit = { it.value = false },
    onDismiss: (MutableState<Boolean>) -> Unit = { it.value = false },
    onPositive: (MutableState<Boolean>) -> Unit,
): MutableState<Boolean> =
    remember { mutableStateOf(false) }.apply {
        // The dialog exists only while the flag is true. Setting it false removes the dialog and
        // cancels any running effect.
        if (value)
            // The value passed here is always true, and the text lambdas ignore it. The callbacks
            // get this state, so the defaults close the dialog by setting it false.
            SimpleAlertDialog(
                value, { title }, { subtitle }, { confirmButtonText }, { dismissButtonText }, effect,
                { onDismiss(this) },
                { onTitleClick(this) },
                onPositive = { onPositive(this) },
            )
    }

/**
 * Remembers a value that shows a [SimpleAlertDialog] built from it while it is not null.
 *
 * @param title Function to render the title from the value
 * @param subtitle Function to render the text under the title from the value
 * @param confirmButtonText Function to render the confirm button text from the value
 * @param dismissButtonText Function to render the dismiss button text from the value; no dismiss button when null
 * @param effect Key and suspend action run in a LaunchedEffect while the dialog is shown
 * @param onTitleClick Callback on dismiss button click, receiving the state
 * @param onDismiss Callback on dismiss request, receiving the state
 * @param onPositive Callback on confirm button click, receiving the state
 */
@Composable
fun <T> rememberAlertState(
    title: @Composable (input: T) -> String,
    subtitle: @Composable (input: T) -> String? = { null },
    confirmButtonText: @Composable (input: T) -> String,
    dismissButtonText: @Composable (input: T) -> String? = { null },
    effect: Pair<Any, suspend () -> Unit>? = null,
    onTitleClick: (MutableState<T?>) -> Unit = { it.value = null },
    onDismiss: (MutableState<T?>) -> Unit = { it.value = null },
    onPositive: (MutableState<T?>) -> Unit,
): MutableState<T?> =
    remember { mutableStateOf<T?>(null) }.apply {
        // Returning early on null is what keeps the value!! below from throwing.
        if (value == null) return@apply
        // Setting a new non-null value rebuilds the texts from it without closing the dialog. The
        // effect restarts only if its key changes.
        SimpleAlertDialog(
            value!!, title, subtitle, confirmButtonText, dismissButtonText, effect,
            { onDismiss(this) },
            { onTitleClick(this) },
            onPositive = { onPositive(this) },
        )
    }
