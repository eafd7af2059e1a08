package screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.api2.AppApiClient
import app.home2.HomeMainScreen
import app.state.InputEntity
import app.state.UiState
import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.response.ResponseHome
import jp.syteren.domain.entity.home.type.HomeBottomTabType

/**
 * The selected tab's content. The Coupon tab's screen and the fish dialog come from the coupon and
 * aquarium areas; until they land that tab shows nothing.
 */
@Composable
fun HomeTabContent(
    homeState: UiState<ResponseHome>,
    tabPosition: MutableState<Int>,
    action: HomeMainAction,
    couponAction: CouponAction,
    fishDialogState: MutableState<Pair<FishType, Boolean>?>,
) {
    val couponUse by remember { InputEntity.Factory(RequestCouponUse()).flow }.collectAsState()
    when (HomeBottomTabType.values().getOrNull(tabPosition.value)) {
        HomeBottomTabType.Home ->
            HomeMainScreen(AppApiClient.authentication, couponUse, homeState, action, couponAction)
        HomeBottomTabType.Search -> home.showHome(homeState.data?.isWorker() == true, remember { app.state.ValidInputEntity.Factory("") { it.isNotBlank() }.flow }.collectAsState().value, action)
        HomeBottomTabType.Stamp -> app.coupon.ui.StampTab(fishDialogState)
        else -> Unit
    }
}
