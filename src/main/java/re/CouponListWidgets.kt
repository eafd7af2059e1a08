/*
 * Shows coupons in a full-size box painted with a background colour, which defaults to the theme's
 * cream colour. When the state holds no coupons, the caller's empty widget is drawn instead.
 * Otherwise a two-column lazy grid is drawn, with an optional full-width header followed by one
 * CouponCard per coupon. CouponCard receives each coupon's own favourite flag, plus the same input
 * source and coupon action for every card.
 */
package re

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.coupon.response.Coupon
import app.state.InputSource
import app.state.UiState
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import app.dropdown.CouponCard

@Composable
fun CouponList(
    couponAction: CouponAction,
    couponList: UiState<List<Coupon>>,
    requestCouponUse: InputSource<RequestCouponUse>,
    content: (@Composable LazyGridItemScope.() -> Unit)? = null,
    backgroundColor: Color = SunshineThemeAccessor.colors.cream,
    emptyWidget: @Composable BoxScope.() -> Unit
) {
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        val coupons = couponList.data
        // Null data and an empty list are handled alike, so the grid is never built with nothing
        // to show. The empty widget is drawn inside the coloured Box, so it keeps the background.
        if (coupons.isNullOrEmpty()) {
            emptyWidget()
        } else {
            CouponListInternal(couponAction, coupons, requestCouponUse, content)
        }
    }
}

@Composable
private fun CouponListInternal(
    couponAction: CouponAction,
    coupons: List<Coupon>?,
    requestCouponUse: InputSource<RequestCouponUse>,
    content: (@Composable LazyGridItemScope.() -> Unit)?
) {
    // The grid's padding is one spacing unit and each card adds another. That gives two units at
    // the outer edges and two between neighbouring cards (1 + 1).
    val paddings = PaddingValues(
        start = AppDimens.spacing(1),
        top = AppDimens.spacing(1),
        end = AppDimens.spacing(1),
        bottom = AppDimens.spacing(1)
    )
    LazyVerticalGrid(
        GridCells.Fixed(2),
        modifier = Modifier,
        contentPadding = paddings
    ) {
        // The header is added only when content is non-null. GridItemSpan(2) must match
        // GridCells.Fixed(2) for the header to fill exactly one row, so changing the column count
        // means changing both.
        content?.let {
            // Header item spanning both columns
            item(span = { GridItemSpan(2) }) {
                // This runs the header lambda with this grid item's scope as its receiver.
                it(this)
            }
        }

        // From CouponList this list is never null, so the null check only matters for other
        // callers.
        coupons?.let { coupons ->
            items(count = coupons.size) { i ->
                coupons[i].let {
                    CouponCard(
                        it,
                        it.isFavoriteType(),
                        Modifier.padding(AppDimens.spacing(1)),
                        requestCouponUse,
                        couponAction
                    )
                }
            }
        }
    }
}
