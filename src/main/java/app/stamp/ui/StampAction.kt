/*
 * Draws the full-width stamp action button: a rounded gradient panel with decorative images at
 * both ends, a large title and a pill-shaped label, calling onClick when tapped.
 */
package app.stamp.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.theme.AppDimens
import app.component.VerticalSpacer

import res.Drawables
import res.Strings

@Composable
fun ActionButton(
    onClick: () -> Unit,
) {
    // The bottom padding comes before the background and clickable modifiers, so the space below
    // stays unpainted and ignores taps; an endX of positive infinity stretches the gradient across
    // the full drawn width, and RoundedCornerShape(6) with an Int means 6 percent corners.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = AppDimens.spacing(2))
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color(0xFF7BDAD9),
                            Color(0xFF296584),
                        ),
                        startX = 0f,
                        endX = Float.POSITIVE_INFINITY,
                        tileMode = TileMode.Clamp,
                    ),
                    RoundedCornerShape(6),
                )
                .clickable(onClick = onClick),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Sits at the start through the Box's CenterStart alignment and is drawn at its intrinsic
        // size, unscaled.
        Image(
            painter = painterResource(Drawables.actionButtonStart),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = AppDimens.spacing(1), vertical = AppDimens.spacing(2)),
            contentScale = ContentScale.None,
        )
        // Aligned to the end and cropped to fill its padded bounds, so its size follows the button
        // height.
        Image(
            painter = painterResource(Drawables.actionButtonEnd),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(horizontal = AppDimens.spacing(1), vertical = AppDimens.spacing(2))
                    .align(Alignment.CenterEnd),
            contentScale = ContentScale.Crop,
        )
        // Drawn after both images, so the text lies on top of the start image where they overlap.
        Column(
            modifier = Modifier.padding(start = AppDimens.spacing(3)),
        ) {
            Text(
                text = stringResource(Strings.actionButtonTitle),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
            )
            VerticalSpacer(AppDimens.spacing(1))
            // RoundedCornerShape(50) rounds each corner by half the height, giving a pill; the
            // background comes before the padding, so the white fill includes that padding.
            Text(
                text = stringResource(Strings.actionButtonLabel),
                modifier =
                    Modifier
                        .background(Color.White, RoundedCornerShape(50))
                        .padding(horizontal = AppDimens.spacing(1), vertical = AppDimens.spacing(0.5)),
                color = Color(0xFF255F7C),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}
