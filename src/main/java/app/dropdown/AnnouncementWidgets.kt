/*
 * Gives small stateless controls coloured from SunshinePalette: a selectable chip, a horizontal
 * gap, an underlined link and a filled button with a forward arrow.
 */
package app.dropdown

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import app.theme.SunshinePalette
import androidx.compose.foundation.layout.Spacer as FoundationSpacer

/** A chip that is filled while selected. */
@Composable
fun ToggleButton(text: String?, isSelected: Boolean = false, onClick: () -> Unit) {
    // outlinedButtonColors takes the background first and then the content colour, so selected is
    // white on brand blue and unselected is charcoal on pale blue.
    val colors = if (isSelected) ButtonDefaults.outlinedButtonColors(SunshinePalette.brandBlue, Color.White)
    else ButtonDefaults.outlinedButtonColors(SunshinePalette.paleBlue, SunshinePalette.charcoal)
    // The chip holds no state, so the caller flips isSelected in onClick; a null text shows no
    // label.
    OutlinedButton(onClick = onClick, colors = colors) { Text(text.orEmpty()) }
}

/**
 * A gap of the given width, for use between items in a Row.
 */
@Composable
fun HorizontalSpacer(width: Dp) = FoundationSpacer(Modifier.width(width))

/** The URL as an underlined link; a tap calls [navigate]. */
@Composable
fun LinkText(url: String, navigate: () -> Unit) =
    androidx.compose.material.TextButton(onClick = navigate) {
        // The whole URL is the visible text; a tap does not open it but only calls navigate.
        Text(url, color = SunshinePalette.brandBlue, textDecoration = TextDecoration.Underline)
    }

/** A filled button: the text (laid out by [forwardButtonContent]) and a white forward arrow. */
@Composable
fun ApplyWhiteArrowForWardButton(
    text: String,
    modifier: Modifier = Modifier,
    forwardButtonContent: RowScope.() -> Modifier = { Modifier },
    onClick: () -> Unit,
) = Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors(SunshinePalette.brandBlue, Color.White)) {
    // forwardButtonContent runs in the button's RowScope, so a caller can return, e.g.,
    // Modifier.weight(1f) to push the arrow to the end.
    Text(text, modifier = forwardButtonContent())
    // The arrow is a text character, coloured white explicitly.
    Text("›", color = Color.White)
}
