/*
 * Composable content that draws the home screen and then the fragment's main layout, both driven
 * by the same selected-tab and fish popup states. The fragment supplies authentication data and
 * the home, analytics, coupon and stamp navigators. This class only wires them together with
 * action objects.
 */
package jp.syteren.app.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.api2.SunshineApi
import auth.authenticationData
import homeaction.HomeActionFactory
import homescreen.renderHomeContent
import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.response.ResponseHome
import jp.syteren.domain.entity.info.dto.InfoDetailAction
import u.h_2
import u.j0_2
import app.state.UiState

/** SunshineMainLayout の中身。 */
internal class SunshineMainLayoutContent(
    private val fragment: HomeFragment,
    private val homeState: State<UiState<ResponseHome>>,
    private val selectedTab: MutableState<Int>,
    private val action: HomeMainAction,
    private val popupState: MutableState<Pair<FishType, Boolean>?>,
) {
    @Composable
    operator fun invoke(layoutScope: h_2, layoutValue: j0_2) {
        // Reading selectedTab.value here makes a tab change recompose this content. Action objects
        // are created again on each recomposition. Info details open URLs through OpenUrlAction,
        // and the other three callbacks are no-ops.
        renderHomeContent(
            authenticationData(fragment),
            fragment.homeDependencies().navigator(),
            homeState,
            fragment.analyticsNavigator().navigator(),
            fragment.couponDependencies().navigator(),
            fragment.stampDependencies().navigator(),
            selectedTab.value,
            action,
            HomeActionFactory.createHomeStampAction(fragment, popupState),
            HomeActionFactory.createCouponAction(fragment),
            InfoDetailAction(
                OpenUrlAction(fragment),
                NoOpStringAction,
                NoOpIntAction,
                NoOpSecondStringAction,
            ),
            SunshineApi.timeout(),
        )
        // Drawn after renderHomeContent, using the same selectedTab and popupState objects.
        fragment.renderMainLayout(selectedTab, popupState)
    }

}
