/*
 * Builds the coupon screen by passing the coupon action, the coupon list state and the coupon-use
 * input to CouponList, along with a header row, a white background and an empty-state slot. The
 * header row puts the shared header caption on the left and a tappable favourites entry on the
 * right, which calls couponAction.navFavoriteList. The empty-state slot is
 * CouponScreenContent.contentLambda, which draws nothing.
 */
package app.coupon2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import jp.co.my.sunshine.city.R
import androidx.compose.ui.graphics.Color
import re.CouponList
import app.state.InputSource
import app.state.UiState
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.coupon.response.Coupon

/// クーポン画面
@Composable
fun CouponScreen(
    couponAction: CouponAction,
    couponList: UiState<List<Coupon>>,
    requestCouponUse: InputSource<RequestCouponUse>
) = CouponList(
    couponAction = couponAction,
    couponList = couponList,
    requestCouponUse = requestCouponUse,
    content = {
        val header = this
        Row(verticalAlignment = Alignment.CenterVertically) {
            // headerLambda is an extension on LazyGridItemScope, so the content lambda's receiver
            // is saved as header before Row, because inside Row the plain receiver is the RowScope
            // instead.
            CouponScreenContent.headerLambda(header)
            // The weighted spacer takes all the width left over, which pushes the favourites entry
            // to the right edge.
            Spacer(Modifier.weight(1f))
            // The way into the favourite coupons list.
            Row(Modifier.clickable(onClick = couponAction.navFavoriteList).padding(AppDimens.spacing(1))) {
                // The icon has no description because the text beside it already names the entry.
                Image(painterResource(R.drawable.ic_favorite), contentDescription = null)
                Text(stringResource(R.string.coupon_favorite_title), style = SunshineThemeAccessor.typography.captionHeader)
            }
        }
    },
    backgroundColor = Color.White,
    emptyWidget = CouponScreenContent.contentLambda
)
