/*
 * Stacks the title above the caller's content in a column. The title is padded two spacing units
 * on each side; the content gets no padding from here.
 */
package screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor

/** A page title above the page's content. */
@Composable
fun SunshineModalTitle(title: String, content: @Composable () -> Unit) {
    Column {
        Text(title, Modifier.padding(horizontal = AppDimens.spacing(2)), style = SunshineThemeAccessor.typography.title)
        content()
    }
}
