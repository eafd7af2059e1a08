/*
 * Shows the coupon screen's centred heading and bold message, one above the other, with vertical
 * spacing between them.
 */
package app.ui.store

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppDimens
import app.component.VerticalSpacer
import coupon.R

/**
 * This is stored as a lambda with a BoxScope receiver so that Modifier.align can centre the
 * column. It must therefore be invoked inside a Box.
 */
val CouponScreenContent: @Composable BoxScope.() -> Unit =
    {
        Column(
            Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.coupon_screen_heading),
                textAlign = TextAlign.Center
            )
            // This gap of spacing(3) is the only separation between the heading and the bold
            // message.
            VerticalSpacer(AppDimens.spacing(3))
            Text(
                text = stringResource(R.string.coupon_screen_message),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
