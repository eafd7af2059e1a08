/*
 * Shows a ticket-use dialog listing the given coupons, or shows nothing when the list is null.
 * TicketUseWidget gets a title string, three colours and the positive callback. Its content block
 * adds one lazy item per coupon, and each item is a shadowed white rounded card that shows the
 * coupon's details.
 */
package re

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coupon.ui2.showCouponDetail
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.co.my.sunshine.city.R
import app.theme.AppDimens
import widget.TicketUseWidget

@Composable
fun CouponUseDialog(
    coupons: List<Coupon>?,
    onPositive: () -> Unit
) {
    // A null list skips the dialog entirely. An empty list still opens it, just with no items.
    coupons?.let { list ->
        val shape = RoundedCornerShape(6.dp)
        TicketUseWidget(
            stringResource(R.string.coupon_ticket_use),
            Triple(Color(0xFFFFFCEE), Color(0xFFFFFFFD), Color(0xFFF08B50)),
            onPositive
        ) {
            // Compose requires lazy item keys to be unique, so two coupons with the same id would
            // throw. Keys keep each item's state tied to its coupon when the list changes.
            items(list, key = { item -> item.id }) { item ->
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .shadow(4.dp, shape)
                        .background(Color.White, shape)
                        .padding(AppDimens.spacing(2))
                ) {
                    showCouponDetail(item, null)
                }
            }
        }
    }
}
