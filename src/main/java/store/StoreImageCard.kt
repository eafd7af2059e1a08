/*
 * Draws a full-width clickable card with a picture 120 dp tall, cropped to fit, above a title in
 * caption style with one spacing unit of padding.
 */
package store

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor

/** A card with a store kind's picture and title; tapping it calls [onClick]. */
@Composable
fun StoreImageCard(@StringRes title: Int, @DrawableRes image: Int, modifier: Modifier?, onClick: () -> Unit) {
    // A null modifier falls back to Modifier. clickable comes after fillMaxWidth, so the whole
    // width of the card responds to taps.
    Card((modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick)) {
        Column {
            // With a null content description, accessibility services skip the picture. Crop fills
            // the 120 dp box and cuts off whatever overflows.
            Image(painterResource(image), null, Modifier.fillMaxWidth().height(120.dp), contentScale = ContentScale.Crop)
            Text(stringResource(title), Modifier.padding(AppDimens.spacing(1)), style = SunshineThemeAccessor.typography.caption)
        }
    }
}
