/*
 * Shows a centered caption in a full-width white box with a shadow, which AnimatedPanel reveals or
 * hides from the top according to enabled.
 */
package app.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign

import app.compose.ui.AnimatedPanel
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import app.theme.AppDimens

@Composable
fun TextLabel(
    text: String,
    enabled: Boolean,
) {
    AnimatedPanel(
        visible = enabled,
        alignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // Modifier order matters: the shadow is set up before the white background fills the box,
        // and padding comes last so the white area includes the spacing around the text.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = SunshineThemeAccessor.typography.caption,
            modifier = Modifier
                .fillMaxWidth()
                .shadow(AppDimens.spacing(1))
                .background(
                    color = SunshinePalette.pureWhite
                )
                .padding(
                    AppDimens.spacing(2.5)
                )
        )
    }
}
