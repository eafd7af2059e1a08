/*
 * Provides two spacing composables that both default to two spacing units: a full-width divider
 * drawn as a Spacer on a Surface in the theme's fog color, and a plain Spacer of a given height.
 */
package app.dropdown

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor

@Composable
fun Divider(thickness: Dp = AppDimens.spacing(2)) {
    Surface(
        color = SunshineThemeAccessor.colors.fog,
        content = { Spacer(modifier = Modifier.fillMaxWidth().height(thickness)) }
    )
}

@Composable
fun Spacer(height: Dp = AppDimens.spacing(2)) {
    Spacer(modifier = Modifier.height(height))
}
