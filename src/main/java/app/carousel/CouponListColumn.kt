/*
 * Draws coupons through CouponCard, each card sharing the requestUseCoupon input and couponAction,
 * and ends with the use button, whose click is left to the caller.
 */
package app.carousel

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dropdown.ButtonWithContent
import app.dropdown.CouponCard
import app.state.InputSource
import app.theme.AppDimens
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.coupon.response.Coupon

/** A store's coupons as cards, two to a row (for a scrolling column), and the button that uses the selected ones. */
@Composable
fun drawCouponList(
    coupons: List<Coupon>,
    requestUseCoupon: InputSource<RequestCouponUse>,
    couponAction: CouponAction,
    onCouponUse: () -> Unit,
) {
    // chunked(2) makes rows of two, so five coupons give rows of 2, 2 and 1.
    coupons.chunked(2).forEach { row ->
        Row(Modifier.padding(horizontal = AppDimens.spacing(1))) {
            row.forEach {
                // weight(1f) splits the row evenly, and whether a card is a favourite comes from
                // the coupon itself.
                CouponCard(it, it.isFavoriteType(), Modifier.weight(1f).padding(AppDimens.spacing(1)), requestUseCoupon, couponAction)
            }
            // A lone last card gets an equal-weight spacer beside it, so it keeps half the width
            // instead of stretching across the row.
            if (row.size == 1) Spacer(Modifier.weight(1f))
        }
    }
    // The button is drawn even when coupons is empty.
    ButtonWithContent(stringResource(R.string.coupon_use_title), onClick = onCouponUse)
}
