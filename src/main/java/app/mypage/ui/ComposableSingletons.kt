/*
 * Holds two composable lambdas as fixed values in an object, so each is created once and can be
 * passed as content to lazy list items and button rows.
 */
package app.mypage.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.R
import app.dropdown.HorizontalSpacer
import app.component.VerticalSpacer
import app.theme.AppDimens

object ComposableSingletons {
    /**
     * Full-width row whose only content is a spacer sized AppDimens.spacing(4), usable as a gap
     * item in a lazy list.
     */
    val item: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            HorizontalSpacer(AppDimens.spacing(4))
        }
    }

    /**
     * Black label and icon separated by a half-unit spacer; the icon has a null content
     * description, so only the label text is described.
     */
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.outlined_button_text),
            color = Color.Black
        )
        VerticalSpacer(AppDimens.spacing(0.5))
        Image(
            painter = painterResource(R.drawable.ic_outlined_button),
            contentDescription = null
        )
    }
}
