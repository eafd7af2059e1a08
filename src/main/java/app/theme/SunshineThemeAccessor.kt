/*
 * Gives composables the current theme colors and typography by reading the CompositionLocals held
 * in AppDimens, so values follow the nearest provider.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable

@Stable
object SunshineThemeAccessor {

    val colors: SunshineColors
        @Composable
        @ReadOnlyComposable
        get() = AppDimens.colorsLocal.current

    val typography: SunshineTypography
        @Composable
        @ReadOnlyComposable
        get() = AppDimens.typographyLocal.current
}
