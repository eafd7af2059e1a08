/*
 * Renders a store's detail screen as one vertically scrolling, horizontally centred column. The
 * store header comes first, then an optional citizen-service block with a card-use button, then an
 * optional coupon list, then a bottom gap. Each optional section is introduced by a full-width
 * mist-coloured band. The coupon request source and all callbacks are passed to the child
 * composables unchanged.
 */
package app.ui.store2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.store.response.StoreDetail
import app.state.InputSource
import of.R
import app.carousel.drawCouponList
import store.CitizenServiceContent
import store.StoreDetailContent
import app.theme.SunshinePalette
import app.theme.AppDimens.spacing
import app.component.VerticalSpacer as Gap
import app.dropdown.ToggleButton

@Composable
fun storeDetailContent(
    requestUseCoupon: InputSource<RequestCouponUse>,
    storeDetail: StoreDetail?,
    couponAction: CouponAction,
    onCouponUse: () -> Unit,
    favoriteAction: StoreDetailAction,
    onCardUse: () -> Unit,
) {
    // While storeDetail is null the composable emits nothing, so the screen stays blank.
    storeDetail ?: return

    // spacedBy inserts spacing(2) between every child, including the divider bands. Each band
    // therefore sits with that gap above and below it.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(spacing(2)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StoreDetailContent(
            storeDetail,
            storeDetail.isFavoriteType(),
            favoriteAction.navStoreTopRight)

        // 市民サービス
        storeDetail.citizenService?.let {
            // This band is laid out only when citizenService is non-null, so no divider appears
            // without the section.
            Spacer(Modifier.background(SunshinePalette.mist).height(spacing(2)).fillMaxWidth())
            CitizenServiceContent(it, false, Modifier.padding(horizontal = spacing(2), vertical = 0.dp))
            // The card-use button exists only inside this block, so onCardUse cannot fire for a
            // store without citizen service.
            ToggleButton(stringResource(R.string.card_use), onClick = onCardUse)
        }

        val coupons = storeDetail.coupons
        // Only null skips this section; an empty but non-null list still draws the band and calls
        // drawCouponList.
        coupons?.let {
            Spacer(Modifier.background(SunshinePalette.mist).height(spacing(2)).fillMaxWidth())
            drawCouponList(coupons, requestUseCoupon, couponAction, onCouponUse)
        }
        // The final gap adds to the spacing(2) from spacedBy, so the last section ends spacing(2)
        // + spacing(3) above the bottom.
        Gap(spacing(3))
    }
}
