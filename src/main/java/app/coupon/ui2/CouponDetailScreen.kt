/*
 * Renders a coupon's details as a scrolling column filling the surrounding box, with a button bar
 * drawn on top of it at the bottom of that same box. The caller's BoxScope is what lets the bar
 * align to the bottom. The column's extra bottom padding keeps its last content from sitting
 * hidden under the bar. The use button calls onApply. A favorite icon appears only when
 * onFavoriteClick is given and the coupon's favorite type supplies a drawable.
 */
package app.coupon.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.foundation.layout.navigationBarsPadding
import jp.co.my.sunshine.city.R
import app.dropdown.ButtonWithContent
import app.theme.AppDimens
import jp.syteren.domain.entity.core.coupon.dto.CouponDetailAction
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.coupon.response.Coupon
import app.state.InputSource

/**
 * Must be called inside a Box. The Column and the Row are emitted as siblings in that box, so the
 * Row is drawn over the lower end of the Column.
 */
@Composable
fun CouponDetailContent(
    boxScope: BoxScope,
    coupon: Coupon,
    requestUseCoupon: InputSource<RequestCouponUse>,
    couponDetailAction: CouponDetailAction,
    onFavoriteClick: (() -> Unit)? = null,
    onApply: () -> Unit
) {
    // The two padding calls add up, so the bottom inset is spacing(2) plus spacing(14), while the
    // other sides get spacing(2) only.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(AppDimens.spacing(2))
            .padding(bottom = AppDimens.spacing(14))
    ) {
        // 詳細表示領域
        Spacer(modifier = Modifier.height(AppDimens.spacing(2)))
        showCouponDetail(
            coupon = coupon,
            action = couponDetailAction,
            showImage = true
        )
    }
    // Button bar pinned to the bottom of the surrounding box
    Row(
        modifier = with(boxScope) {
            // align exists only as a BoxScope extension, hence with(boxScope). Because background
            // comes after the horizontal padding, the spacing(4.5) margins at each side stay
            // transparent, and only the inner area is painted white.
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        }
            .navigationBarsPadding()
            .padding(horizontal = AppDimens.spacing(4.5))
            .background(Color.White),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the button all the row width left after the favorite icon, or the whole
        // width when no icon is shown.
        ButtonWithContent(
            text = stringResource(R.string.coupon_detail_use),
            modifier = Modifier.weight(1f),
            onClick = onApply
        )
        // With the default null handler the icon is hidden, so screens without favorites show only
        // the use button.
        if(null != onFavoriteClick){
            // When isFavoriteType() yields no drawable, nothing is drawn even if a handler was
            // passed.
            coupon.isFavoriteType().drawable?.let { it ->
                Image(
                    imageVector = ImageVector.vectorResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = AppDimens.spacing(2)
                        )
                        .clickable { onFavoriteClick() }
                )
            }
        }
    }
}
