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
import app.theme.grid

@Composable
fun withdrawalContent(
    onWithdrawalMachiPass: () -> Unit,
    onBackToTop: () -> Unit,
) {
    // Only vertical centering is set here, so children take the Column's default start alignment
    // unless they align themselves.
    Column(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.padding(horizontal = 2.grid)
    ) {
        VerticalSpacer(4.grid)

        Text(
            text = stringResource(id = R.string.withdraw_machipass_info),
            style = SunshineThemeAccessor.typography.headline
        )
        VerticalSpacer(2.grid)

        Text(
            text = stringResource(id = R.string.withdraw_machipass_description),
            style = SunshineThemeAccessor.typography.body
        )
        VerticalSpacer(6.grid)

        // align centers this text block within the Column, while TextAlign.Start keeps its wrapped
        // lines left-aligned inside that block.
        Text(
            text = stringResource(id = R.string.withdraw_machipass_notice),
            style = SunshineThemeAccessor.typography.headline,
            textAlign = TextAlign.Start,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        VerticalSpacer(2.grid)

        // Both buttons pass their callbacks through unchanged, so the caller decides what
        // withdrawal and returning to the top actually do.
        AlignedContainer {
            SimpleButton(
                label = stringResource(id = R.string.cancel_membership),
                leftIcon = R.drawable.ic_heart_broken,
                textStyle = SunshineThemeAccessor.typography.button,
                onClick = onWithdrawalMachiPass
            )
        }
        VerticalSpacer(4.grid)

        AlignedContainer {
            IconButton(
                label = stringResource(id = R.string.back_to_top),
                textStyle = SunshineThemeAccessor.typography.button,
                onClick = onBackToTop
            )
        }
    }
}
