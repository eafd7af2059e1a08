/*
 * Gives two buttons that take the caller's text style and change only its colour: a filled one
 * with an image before its label, and an outlined one.
 */
package app.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import app.theme.AppDimens
import app.theme.SunshinePalette

/** A brand-blue button: the [leftIcon] image, then [label] in white. */
@Composable
fun SimpleButton(label: String, @DrawableRes leftIcon: Int, textStyle: TextStyle, onClick: () -> Unit) {
    // Only the background colour is set; the other button colours stay at the Material defaults.
    androidx.compose.material.Button(onClick, colors = ButtonDefaults.buttonColors(backgroundColor = SunshinePalette.brandBlue)) {
        // The icon has no content description and one spacing unit of gap before the label.
        Image(painterResource(leftIcon), null, Modifier.padding(end = AppDimens.spacing(1)))
        // copy keeps the caller's size and weight and replaces only the colour.
        Text(label, style = textStyle.copy(color = SunshinePalette.pureWhite))
    }
}

/** An outlined button with [label] in brand blue. */
@Composable
fun IconButton(label: String, textStyle: TextStyle, onClick: () -> Unit) {
    // The outline and background are left to OutlinedButton's defaults.
    OutlinedButton(onClick) { Text(label, style = textStyle.copy(color = SunshinePalette.brandBlue)) }
}
