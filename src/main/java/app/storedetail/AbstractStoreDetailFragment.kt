package app.storedetail

import account.AccountState
import activity.ActivityEvent
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.i
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.l
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import component.CitizenServiceCard
import component.StoreHeader
import couponlist.CouponList
import dimens.Spacing
import dimens.gridSpace
import dimens.paddingValuesOf
import app.storedetail.ActivityNoOpHandler
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.AnalyticsFragment
import jp.syteren.domain.entity.core.analytics.LogStoreDetail
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.store.type.StoreTabType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.store.navigation.CitizenServiceNavigation
import provider.ContextFactoryProvider
import resource.R
import screen.createComposeView
import storedetail.StoreDetailBody
import tab.StoreTabPager
import template.TitleBarScreen
import app.nav.NavigationViewModel
import widget.PrimaryButton
import widget.VerticalSpacer

abstract class AbstractStoreDetailFragment : Fragment(), AnalyticsFragment, StoreDialogProvider,
    ContextFactoryProvider {
    /**
     * The ViewModel is shared with the activity, and the factory runs only when it is first
     * created there. The handler deliberately does nothing with the activity.
     */
    protected val viewModel: NavigationViewModel by activityViewModels {
        ActivityNoOpHandler.Factory {
            NavigationViewModel(
                requireActivity().application,
                object : ActivityEvent.Handler {
                    override val onActivity: (Activity) -> Unit = {}
                }
            )
        }
    }

    protected abstract val storeId: Int

    protected abstract val loginAction: () -> Unit

    private var destroyed: Boolean = false

    /**
     * Subclasses override this to choose which tab the pager moves to on first display.
     */
    protected open val defaultTab: StoreTabType = StoreTabType.StoreDetail

    protected abstract val storeDetailAction: StoreDetailAction

    protected abstract val couponAction: CouponAction

    protected abstract val storeDataSource: CitizenServiceNavigation<(Activity) -> Unit>

    override fun isDestroyed(): Boolean = destroyed

    protected fun submitStoreDetail(storeDetail: StoreDetail?) {
        // A null detail is ignored and nothing is submitted.
        storeDetail ?: return
        storeDataSource.action.transition.submit(storeDetail)
    }

    /**
     * タイトルの戻るよりも優先して実行する挙動処理を定義する
     */
    open fun beforeBackPressed() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = createComposeView(this, R.string.store_detail) {
            val citizenServiceUseState by storeDataSource.citizenServiceUse(storeId).result.collectAsState()
            val couponUseState by viewModel.navigator.couponUse.requestState.collectAsState()
            val storeDetailState by storeDataSource.action.query.storeDetail(storeId).state.collectAsState()
            // Both arguments are lambdas, so they read the current store detail and use state when
            // invoked rather than the values captured in this composition.
            val isUseDialogOpen = rememberCouponUseState(
                { storeDataSource.action.query.storeDetail(storeId).state.value.data },
                { citizenServiceUseState.execute() }
            )
            val pagerState = rememberPagerState()
            val storeDetail = storeDetailState.data
            // Nothing is rendered until store detail data arrives; a null result leaves the view
            // empty.
            if (storeDetail != null) {
                TitleBarScreen(
                    title = storeDetail.name ?: "",
                    showBackButton = true,
                    onBackClick = {
                        beforeBackPressed()
                        requireActivity().onBackPressed()
                    }
                ) {
                    Column(modifier = Modifier.l()) {
                        StoreHeader(storeDetail, storeDetail.isFavoriteType()) {
                            storeDetailAction.navStoreTopRight(storeDetail)
                        }
                        VerticalSpacer(gridSpace(2))
                        val storeDetailTabList = storeDetail.storeDetailTabList
                        // With a null or empty tab list, the detail body is shown directly without
                        // a pager.
                        if (storeDetailTabList.isNullOrEmpty()) {
                            StoreDetailBody(storeDetail, storeDetailAction)
                        } else {
                            StoreTabPager(storeDetailTabList, pagerState = pagerState) { page ->
                                when (val tabType = storeDetailTabList.getOrNull(page)) {
                                    StoreTabType.StoreDetail -> {
                                        {
                                            InitTabSwitch(pagerState, tabType)
                                            StoreDetailBody(storeDetail, storeDetailAction)
                                        }
                                    }
                                    StoreTabType.CitizenService -> {
                                        {
                                            InitTabSwitch(pagerState, tabType)
                                            val citizenService = storeDetail.citizenService
                                            // Without citizen service data this tab's page stays
                                            // empty.
                                            if (citizenService != null) {
                                                Box(
                                                    contentAlignment = Alignment.b,
                                                    modifier = Modifier.padding(gridSpace(2))
                                                ) {
                                                    CitizenServiceCard(
                                                        citizenService,
                                                        false,
                                                        Modifier
                                                            .i(rememberScrollState())
                                                            .padding(paddingValuesOf(Spacing.Normal))
                                                    )
                                                    PrimaryButton(
                                                        text = stringResource(R.string.use_citizen_service),
                                                        onClick = {
                                                            if (AccountState.loginType() == 1) {
                                                                loginAction()
                                                            } else {
                                                                isUseDialogOpen.value = true
                                                            }
                                                        }
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    StoreTabType.Coupon -> {
                                        {
                                            InitTabSwitch(pagerState, tabType)
                                            val action = couponAction
                                            val state = storeDetailState
                                            CouponList(
                                                action,
                                                state.withData(state.data?.coupons),
                                                couponUseState
                                            )
                                        }
                                    }
                                    null -> {
                                        {}
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return view
    }

    /**
     * 表示中のページが初期タブのとき、一度だけページャーを初期タブへ移動する
     */
    @Composable
    private fun InitTabSwitch(pagerState: PagerState, tabType: StoreTabType) {
        // Keyed on Unit, so this runs when the page content enters composition, not on every
        // recomposition; it runs again if the page leaves and re-enters composition.
        LaunchedEffect(Unit) {
            if (tabType == defaultTab) {
                // The target page is the enum ordinal of defaultTab, not the tab's position in
                // storeDetailTabList.
                pagerState.t(defaultTab.ordinal)
            }
        }
    }

    protected fun useCoupon(coupon: Coupon?) {
        // A null coupon is ignored and no navigation happens.
        coupon ?: return
        viewModel.navigator.route.couponScan.goto(coupon)
    }

    /**
     * requireContext throws if the fragment is not attached.
     */
    override fun getContextFactory(): Pair<Context, ActivityNoOpHandler<*>> =
        Pair(requireContext(), viewModel)

    override val analyticsDataFactory: Flow<AnalyticsDataFactory> by lazy {
        flow {
            // The flow is cold, so each collector starts its own collection of the detail state.
            // Every non-null detail emits a present_shop event, and states without data are
            // skipped.
            storeDataSource.action.query.storeDetail(storeId).state.collect { state ->
                val storeDetail = state.data
                if (storeDetail != null) {
                    emit(LogStoreDetail(AnalyticsEventType.present_shop, storeDetail))
                }
            }
        }
    }

    /**
     * destroyed is set before delegating to the superclass, so isDestroyed() already reports true
     * while the superclass logic runs.
     */
    override fun K0() {
        destroyed = true
        super.K0()
    }
}
