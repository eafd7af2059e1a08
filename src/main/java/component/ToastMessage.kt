/*
 * Draws a short white-on-charcoal message at the bottom center of the screen.
 */
package component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppDimens
import app.theme.SunshinePalette

/** A short message at the bottom of the screen, shown while [visible]. */
@Composable
fun ToastMessage(text: String, visible: Boolean) {
    // Nothing is composed when hidden, so no box is laid over the screen.
    if (!visible) return
    Box(Modifier.fillMaxSize().padding(AppDimens.spacing(3)), contentAlignment = Alignment.BottomCenter) {
        // Background comes before padding, so the rounded charcoal shape includes the 1.5-unit
        // inset around the text.
        Text(
            text,
            Modifier.background(SunshinePalette.charcoal, RoundedCornerShape(AppDimens.spacing(1))).padding(AppDimens.spacing(1.5)),
            color = SunshinePalette.pureWhite,
        )
    }
}
