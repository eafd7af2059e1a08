/*
 * Builds small title-bar pieces in Compose: a labelled bar with a blue vertical divider, a
 * string-resource title and an optional trailing slot, plus a pill-shaped colored label. Both icon
 * helpers delegate to the labelled bar with an empty trailing slot, so their output is the same.
 * Sizes come from AppDimens.spacing, and colors and text style come from the app theme.
 */
package app.dropdown

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor

/**
 * Lays out divider, gap, title, gap, then caller content in one vertically centered row. titleRes
 * must name a valid string resource, because it is resolved during composition.
 */
@Composable
fun AppBarWithIcon(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    // The intrinsic minimum width comes first, so the row is only as wide as its children need.
    // The caller's modifier is chained after it and applies inside that width.
    Row(
        modifier = Modifier
            .width(IntrinsicSize.Min)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Takes 80% of the height available to the row, for example 32dp of a 40dp bound, at half
        // a spacing unit wide.
        TabRowDefaults.Divider(
            modifier = Modifier
                .fillMaxHeight(0.8f)
                .width(AppDimens.spacing(0.5)),
            color = SunshinePalette.brandBlue,
        )

        Spacer(modifier = Modifier.size(AppDimens.spacing(1)))

        Text(
            text = stringResource(id = titleRes),
            style = SunshineThemeAccessor.typography.appBar,
        )

        Spacer(modifier = Modifier.size(AppDimens.spacing(1)))

        content()
    }
}

/**
 * Draws white text on a filled rounded background with horizontal padding only, so the pill is
 * exactly as tall as the text line.
 */
@Composable
internal fun showTitle(title: String, color: Color) {
    Text(
        text = title,
        modifier = Modifier
            .background(
                color = color,
                // Rounded rectangle with a 16px corner radius
                shape = object : Shape {
                    override fun createOutline(
                        size: Size,
                        layoutDirection: LayoutDirection,
                        density: Density,
                    ): Outline = Outline.Rounded(RoundRect(size.toRect(), CornerRadius(16f)))
                },
            )
            .padding(
                horizontal = AppDimens.spacing(1),
                vertical = 0.dp,
            ),
        color = Color.White,
    )
}

/**
 * Both this and showCloseIcon render only the divider and title, because the trailing slot is
 * empty.
 */
@Composable
fun showBackIcon(@StringRes titleRes: Int) {
    AppBarWithIcon(titleRes = titleRes, content = {})
}

@Composable
fun showCloseIcon(@StringRes titleRes: Int) {
    AppBarWithIcon(titleRes = titleRes, content = {})
}
