/*
 * Draws a full-width, centred header row with a title and, by default, a down icon after it.
 */
package coupon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.carousel.IconLabel
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import design.R

@Composable
fun CouponHeader(
    title: String,
    showIcon: Boolean = true,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = AppDimens.spacing(3), horizontal = AppDimens.spacing(2))
            .background(Color.White),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = SunshineThemeAccessor.typography.captionHeader,
            textAlign = TextAlign.Start
        )
        // Pass showIcon as false to show the title alone. The row stays centred either way.
        if (showIcon) {
            IconLabel(R.drawable.ic_down)
        }
    }
}
