package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing on an 8dp grid, and the composition locals SunshineThemeAccessor reads. Outside
 * provideTheme the locals hold the default colours and typography.
 */
object AppDimens {
    val colorsLocal = staticCompositionLocalOf { SunshineColorsFactory.create() }
    val typographyLocal = staticCompositionLocalOf { SunshineTypography() }

    /** n grid units of 8dp; fractions such as 0.5 give 4dp. */
    fun spacing(n: Number): Dp = (n.toFloat() * 8).dp

    /** Provides colors and typography to content, and colors.textSelectionColors to Material. */
    @Composable
    fun provideTheme(
        colors: SunshineColors = SunshineColorsFactory.create(),
        typography: SunshineTypography = SunshineTypography(),
        content: @Composable () -> Unit,
    ) = CompositionLocalProvider(colorsLocal provides colors, typographyLocal provides typography) {
        MaterialTheme(colors = colors.textSelectionColors, content = content)
    }
}
