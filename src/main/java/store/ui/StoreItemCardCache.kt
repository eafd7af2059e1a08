/*
 * Holds one composable lambda that draws the store label as a centered caption of up to two lines,
 * and hands it out through getContent.
 */
package store.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import res.R

import app.theme.SunshineThemeAccessor

internal object StoreItemCardCache {
    /**
     * ラベル表示部分
     */
    private var content: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.store_label),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = SunshineThemeAccessor.typography.caption
        )
    }

    /**
     * Every call returns the same lambda instance stored in the object.
     */
    internal fun getContent(): @Composable () -> Unit {
        return content
    }
}
