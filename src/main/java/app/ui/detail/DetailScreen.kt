/*
 * Shows a white, horizontally centered card inside AnimatedPanel, which receives visible and the
 * modifier and centers its content vertically. The card holds a one-line title and two buttons.
 * Clicks call toDetail or toHome directly, so the screen keeps no state and leaves navigation to
 * the caller. All spacing comes from AppDimens.spacing steps, and all text shares the theme's
 * infoText style.
 */
package app.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.compose.ui.AnimatedPanel
import app.detail.R
import app.dropdown.ButtonWithContent
import app.dropdown.IconButton
import app.component.VerticalSpacer
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor

/**
 * 詳細情報画面コンポーズ
 */
@Composable
fun DetailScreen(
    visible: Boolean,
    toDetail: () -> Unit,
    toHome: () -> Unit,
    modifier: Modifier = Modifier
) = AnimatedPanel(
    visible = visible,
    alignment = Alignment.CenterVertically,
    modifier = modifier
) {
    // wrapContentHeight lets the card size itself to its children. background is applied before
    // the two padding calls, so the white fill also covers the padding. The paddings stack: step 5
    // on each side, step 4 on top and step 6 at the bottom.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = AppDimens.spacing(5))
            .padding(
                top = AppDimens.spacing(4),
                bottom = AppDimens.spacing(6)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A long title is cut to one line with an ellipsis instead of wrapping.
        Text(
            text = stringResource(id = R.string.detail_title),
            modifier = Modifier.padding(bottom = AppDimens.spacing(4)),
            color = Color.Black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SunshineThemeAccessor.typography.infoText
        )
        ButtonWithContent(
            text = stringResource(id = R.string.detail_to_detail),
            onClick = toDetail,
            style = SunshineThemeAccessor.typography.infoText
        )
        // The step 3 spacer is the only gap between the two buttons, since neither button sets its
        // own padding here.
        VerticalSpacer(AppDimens.spacing(3))
        IconButton(
            text = stringResource(id = R.string.detail_to_home),
            onClick = toHome,
            style = SunshineThemeAccessor.typography.infoText
        )
    }
}
