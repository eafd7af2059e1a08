package app.coupon2

import androidx.compose.runtime.Composable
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
    content = CouponScreenContent.headerLambda,
    backgroundColor = Color.White,
    emptyWidget = CouponScreenContent.contentLambda
)
