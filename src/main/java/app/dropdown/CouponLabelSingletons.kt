/*
 * Keeps three composable lambdas as shared values: labelContent draws nothing, and the other two
 * each call showTitle with a string resource and a palette color.
 */
package app.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.res.R
import app.theme.SunshinePalette

object CouponLabelSingletons {
    val labelContent: @Composable () -> Unit = {}
    val iconContent: @Composable () -> Unit = {
        showTitle(
            stringResource(R.string.label_text_primary),
            SunshinePalette.mint
        )
    }
    /**
     * Differs from iconContent only in its string resource and color.
     */
    val textContent: @Composable () -> Unit = {
        showTitle(
            stringResource(R.string.label_text_secondary),
            SunshinePalette.mist
        )
    }
}
