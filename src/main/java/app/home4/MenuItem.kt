/*
 * Draws a wide menu card with rounded corners: a cropped picture, a dark veil over it and a bold
 * white title, all taken from resource IDs. The card's height follows its width through a fixed
 * aspect ratio, and tapping anywhere on the card calls onClick.
 */
package app.home4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun MenuItem(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(6)
    // The height is the width divided by 3.4, so a 340dp-wide card is 100dp tall. The caller's
    // modifier is chained after clickable, so it applies inside the sized, tappable area rather
    // than around it.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(3.4f)
            .clickable(onClick = onClick)
            .then(modifier),
        shape = shape,
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Crop scales the picture to cover the whole card and trims the overflow. The Surface
            // shape clips it to the rounded corners.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Darkening overlay so the title stays readable on the image
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.40f)
                    .background(Color.Black)
            )
            // The title is drawn last in the Box, so it sits above the overlay. It has no padding,
            // so it starts flush at the card's start edge.
            Text(
                text = stringResource(id = titleRes),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.CenterStart)
            )
        }
    }
}
