/*
 * Lays out one white, full-width row with two evenly spaced text buttons: one calls
 * onStampCardList and the other calls onHome. Only the first button's look depends on
 * existBenefit.
 */
package menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.theme.SunshinePalette
import jp.co.my.sunshine.city.R

/**
 * The scan screen's bottom menu: the stamp cards (marked once a stamp was acquired here) and home.
 */
@Composable
fun ScanQrBottomMenu(
    existBenefit: Boolean,
    onStampCardList: () -> Unit,
    onHome: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so any padding it adds falls outside the
    // white background.
    Row(
        modifier.fillMaxWidth().background(Color.White).padding(AppDimens.spacing(1)),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        TextButton(onStampCardList) {
            // existBenefit changes the label and the colour together: true gives the "new" stamp
            // card label in orange, and false gives the plain label in charcoal.
            Text(
                stringResource(if (existBenefit) R.string.scan_menu_stamp_card_new else R.string.scan_menu_stamp_card),
                color = if (existBenefit) SunshinePalette.orange else SunshinePalette.charcoal,
            )
        }
        // The home button always keeps the same text and colour.
        TextButton(onHome) { Text(stringResource(R.string.scan_menu_home), color = SunshinePalette.charcoal) }
    }
}
