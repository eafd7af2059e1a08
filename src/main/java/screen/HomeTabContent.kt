/*
 * Picks a screen by using tabPosition as an index into HomeBottomTabType's values, then draws it.
 * The coupon use state is collected once and shared by the home and coupon screens.
 */
package screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.api2.AppApiClient
import app.home2.HomeMainScreen
import app.coupon2.CouponScreen
import app.coupon3.CouponUseCase
import app.state.UiState
import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.response.ResponseHome
import jp.syteren.domain.entity.home.type.HomeBottomTabType

/**
 * The selected tab's content; the coupon use case gives the coupon list and the coupon selection.
 */
@Composable
fun HomeTabContent(
    homeState: UiState<ResponseHome>,
    tabPosition: MutableState<Int>,
    action: HomeMainAction,
    couponAction: CouponAction,
    coupons: CouponUseCase<*>,
    fishDialogState: MutableState<Pair<FishType, Boolean>?>,
) {
    // This is collected whichever tab is shown, so switching tabs does not restart the collection.
    val couponUse by coupons.couponUseState.flow.collectAsState()
    // getOrNull turns an index outside the entries, such as -1 or 4 when there are four values,
    // into null, which falls to else and draws nothing.
    when (HomeBottomTabType.values().getOrNull(tabPosition.value)) {
        HomeBottomTabType.Home ->
            HomeMainScreen(AppApiClient.authentication, couponUse, homeState, action, couponAction)
        // The worker flag is true only when data is present and isWorker() returns true. remember
        // keeps the input flow, which starts with empty text and a not-blank check, across
        // recompositions.
        HomeBottomTabType.Search -> home.showHome(homeState.data?.isWorker() == true, remember { app.state.ValidInputEntity.Factory("") { it.isNotBlank() }.flow }.collectAsState().value, action)
        HomeBottomTabType.Stamp -> app.coupon.ui.StampTab(fishDialogState)
        // This reads the coupon store's current value on each recomposition.
        HomeBottomTabType.Coupon ->
            CouponScreen(couponAction, coupons.get().query.couponsFlow.store.collectAsState().value, couponUse)
        else -> Unit
    }
}
