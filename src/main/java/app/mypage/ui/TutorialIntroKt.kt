/*
 * Renders the tutorial's opening page as a horizontally padded column holding a title, a
 * description and one button, separated by spacers of growing height. Taps on the button go
 * straight to the caller's onClick.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import app.R
import app.dropdown.ButtonWithContent
import app.dropdown.Spacer
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor

/**
 * 説明画面導入画面
 *
 * @param onClick ボタン押下時の処理
 */
@Composable
fun intro(
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = AppDimens.spacing(2)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The gaps grow from spacing(4) to spacing(6), which sets the button further apart from
        // the text above it.
        Spacer(height = AppDimens.spacing(4))

        Text(
            text = stringResource(R.string.explain_top_title),
            style = SunshineThemeAccessor.typography.title,
        )

        Spacer(height = AppDimens.spacing(4))

        Text(
            text = stringResource(R.string.explain_top_description),
            style = SunshineThemeAccessor.typography.infoText,
        )

        Spacer(height = AppDimens.spacing(6))

        // fillMaxWidth followed by wrapContentWidth lets the button take the whole row and then
        // shrink to its content, centred, even though the column aligns its children to the start.
        ButtonWithContent(
            text = stringResource(R.string.tutorial_tap_button),
            modifier = Modifier.fillMaxWidth().wrapContentWidth(),
            onClick = onClick,
        )
    }
}
