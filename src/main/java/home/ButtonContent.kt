/*
 * Supplies the row drawn inside the home screen's outlined action button: a centered label, then a
 * shrunken right arrow, both brand blue. It is a RowScope lambda so it can go straight into a
 * button's content slot.
 */
package home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import jp.co.my.sunshine.city.R

internal object ButtonContent {
    /**
     * Vertical padding is one fifth of spacing(1), which keeps the button compact, and spacedBy
     * puts spacing(1) between label and arrow.
     */
    internal val content: @Composable RowScope.() -> Unit = {
        Row(
            Modifier.padding(horizontal = AppDimens.spacing(0), vertical = AppDimens.spacing(1) * 0.2f),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing(1)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.simple_take_a_picture), color = SunshineThemeAccessor.colors.brandBlue,
                textAlign = TextAlign.Center, style = SunshineThemeAccessor.typography.button,
            )
            // An empty content description marks the arrow as decorative. A scale of 0.6 shrinks
            // only its drawing, not the space it takes in layout.
            Icon(Icons.Default.KeyboardArrowRight, "", Modifier.scale(0.6f), tint = SunshineThemeAccessor.colors.brandBlue)
        }
    }
}
