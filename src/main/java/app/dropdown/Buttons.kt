package app.dropdown

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton as MaterialTextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor

/** A brand-blue button with white text unless style says otherwise; it turns silver while disabled. */
@Composable
fun ButtonWithContent(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: TextStyle = SunshineThemeAccessor.typography.textWhite,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = SunshinePalette.brandBlue,
            disabledBackgroundColor = SunshinePalette.silver,
        ),
    ) {
        Text(text = text, style = style)
    }
}

/** A borderless button whose text is drawn in brand blue, like a link. */
@Composable
fun TextButton(text: String, onClick: () -> Unit) {
    MaterialTextButton(onClick = onClick) {
        Text(text = text, style = SunshineThemeAccessor.typography.infoText.copy(color = SunshinePalette.brandBlue))
    }
}

/** A borderless button with its text in the given style (app.ui.detail.DetailScreen). */
@Composable
fun IconButton(text: String, onClick: () -> Unit, style: TextStyle) {
    MaterialTextButton(onClick = onClick) {
        Text(text = text, style = style)
    }
}
