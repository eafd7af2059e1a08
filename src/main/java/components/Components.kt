/*
 * Provides the app's brand-colored button and its single-line outlined text field, both styled
 * from the app theme.
 */
package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor

/** A brand-blue button whose text takes [textStyle] in white. */
@Composable
fun Button(text: String, modifier: Modifier, contentPadding: PaddingValues, textStyle: TextStyle, onClick: () -> Unit) {
    // The copy replaces any color in the caller's textStyle with white, keeping its other
    // attributes.
    androidx.compose.material.Button(
        onClick, modifier, contentPadding = contentPadding,
        colors = ButtonDefaults.buttonColors(backgroundColor = SunshinePalette.brandBlue),
    ) { Text(text, style = textStyle.copy(color = SunshinePalette.pureWhite)) }
}

/** An outlined one-line text field showing [placeHolder] while empty. */
@Composable
fun AppTextField(text: String, placeHolder: String, onValueChange: (String) -> Unit) {
    // The field only shows the text passed in, so the caller must store each value from
    // onValueChange and pass it back, or typing has no visible effect.
    OutlinedTextField(
        text, onValueChange, singleLine = true,
        textStyle = SunshineThemeAccessor.typography.textFieldValue,
        placeholder = { Text(placeHolder) },
        colors = SunshineThemeAccessor.typography.outLinedTextFieldStyle(),
    )
}
