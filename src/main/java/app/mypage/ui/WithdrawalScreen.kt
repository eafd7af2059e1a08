/*
 * Lays out the membership withdrawal page as one column: a title, a description, a notice heading
 * and two buttons, spaced with fixed multiples of AppDimens.spacing. It keeps no state. Both
 * button taps go straight to callbacks from the caller, which decides what withdrawing or
 * returning does.
 */
package app.mypage.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.R
import app.component.IconButton
import app.component.SimpleButton
import app.component.VerticalSpacer
import app.carousel.AlignedContainer
import app.theme.SunshineThemeAccessor
import androidx.compose.foundation.layout.fillMaxWidth
import app.theme.AppDimens

@Composable
fun withdrawalContent(
    onWithdrawalMachiPass: () -> Unit,
    onBackToTop: () -> Unit,
) {
    // No horizontalAlignment is set, so children sit at the start edge unless they align
    // themselves, as the notice text does.
    Column(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.padding(horizontal = AppDimens.spacing(2))
    ) {
        VerticalSpacer(AppDimens.spacing(4))

        Text(
            text = stringResource(id = R.string.withdraw_machipass_info),
            style = SunshineThemeAccessor.typography.title
        )
        VerticalSpacer(AppDimens.spacing(2))

        Text(
            text = stringResource(id = R.string.withdraw_machipass_description),
            style = SunshineThemeAccessor.typography.infoText
        )
        VerticalSpacer(AppDimens.spacing(6))

        // The text block is centred in the column while its lines stay start-aligned, so a
        // multi-line notice keeps a ragged right edge.
        Text(
            text = stringResource(id = R.string.withdraw_machipass_notice),
            style = SunshineThemeAccessor.typography.title,
            textAlign = TextAlign.Start,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        VerticalSpacer(AppDimens.spacing(2))

        // The broken-heart button calls onWithdrawalMachiPass directly, with no confirmation step
        // in this composable.
        AlignedContainer(Modifier.fillMaxWidth()) {
            SimpleButton(
                label = stringResource(id = R.string.cancel_membership),
                leftIcon = R.drawable.ic_heart_broken,
                textStyle = SunshineThemeAccessor.typography.button,
                onClick = onWithdrawalMachiPass
            )
        }
        VerticalSpacer(AppDimens.spacing(4))

        // Tapping this button calls onBackToTop directly.
        AlignedContainer(Modifier.fillMaxWidth()) {
            IconButton(
                label = stringResource(id = R.string.back_to_top),
                textStyle = SunshineThemeAccessor.typography.button,
                onClick = onBackToTop
            )
        }
    }
}
