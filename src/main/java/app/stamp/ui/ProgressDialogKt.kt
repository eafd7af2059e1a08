/*
 * Shows a blocking dialog that plays a raw-resource Lottie animation once. The caller alone
 * controls whether it is shown, through visible, while onStart and onFinish supply extra
 * composable content at the first and last frame.
 */
package app.stamp.ui

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun ProgressDialog(
    visible: Boolean,
    @RawRes messageId: Int,
    onStart: (@Composable () -> Unit)? = null,
    onFinish: @Composable () -> Unit,
) {
    // Returning early drops the Dialog from composition, which closes it. Because back press and
    // outside taps are disabled below, setting visible to false is the only way to hide it.
    if (!visible) return

    // NoOpAction ignores dismiss requests, so nothing the user does can close the dialog early.
    Dialog(
        onDismissRequest = NoOpAction,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        ProgressDialogBody(messageId, onStart, onFinish)
    }
}

// Plays the Lottie animation once: onStart runs while progress is 0, onFinish once it reaches 1.
@Composable
private fun ProgressDialogBody(
    @RawRes messageId: Int,
    onStart: (@Composable () -> Unit)?,
    onFinish: @Composable () -> Unit,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(messageId))
    val progress by animateLottieCompositionAsState(composition)

    if (progress == 0f) onStart?.invoke()
    LottieAnimation(
        composition,
        progress,
        modifier = Modifier.fillMaxWidth(),
    )

    // onFinish is composable content, so it stays composed and is re-invoked on recomposition for
    // as long as progress remains 1, rather than firing a single time.
    if (progress == 1f) onFinish()
}
