/*
 * Builds a store detail screen in Compose that refreshes the store, waits for its data and then
 * shows a header plus either one detail body or a pager of detail, citizen service and coupon
 * tabs. Subclasses supply the store id, the data source and the actions. The store state is read
 * through storeDataSource.get().query.queryStoreDetail(storeId) throughout: for rendering, for the
 * initial tab position and for the analytics flow. Coupon use state comes from an activity-scoped
 * view model shared with other fragments of the same activity.
 */
package app.storedetail

import app.api2.AppApiClient
import app.coupon3.CouponUseCase
import app.store.search.StoreCoreUseCase
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import store.CitizenServiceContent as CitizenServiceCard
import store.StoreDetailContent as StoreHeader
import re.CouponList
import app.theme.AppDimens
import viewmodel.BaseViewModel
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
import resource.R
import ui.fragment.createComposeView
import app.storedetail2.showStoreDetail as StoreDetailBody
import app.carousel.showTabPager as StoreTabPager
import app.coupon.ui2.showTitledDialog
import app.nav.NavigationViewModel
import app.dropdown.ButtonWithContent as PrimaryButton
import app.component.VerticalSpacer

/**
 * Base fragment for a store detail screen. Subclasses fill in the abstract members, and the store
 * dialog comes from StoreDialogProvider.
 */
abstract class AbstractStoreDetailFragment : Fragment(), AnalyticsFragment, StoreDialogProvider {
    /**
     * Scoped to the activity, so fragments of one activity share one instance. The factory, with
     * its no-op route, runs only when the activity holds none yet.
     */
    protected val couponViewModel: NavigationViewModel by activityViewModels {
        BaseViewModel.Factory {
            NavigationViewModel(
                requireActivity().application,
                object : CouponUseCase.Navigator<(Activity) -> Unit> {
                    override val route: (Activity) -> Unit = {}
                }
            )
        }
    }

    /**
     * Key for queryStoreDetail and loadStore; every read of the store in this class uses it.
     */
    protected abstract val storeId: Int

    /**
     * Called instead of opening the use dialog when AppApiClient.canUseDigitalStamp is 1.
     */
    protected abstract val loginAction: () -> Unit

    /**
     * Set in onDestroy and read only through isDestroyed.
     */
    private var destroyed: Boolean = false

    /**
     * Tab that InitTabSwitch scrolls to. It has an effect only when the store's tab list contains
     * it.
     */
    protected open val defaultTab: StoreTabType = StoreTabType.StoreDetail

    protected abstract val storeDetailAction: StoreDetailAction

    protected abstract val couponAction: CouponAction

    protected abstract val storeDataSource: CitizenServiceNavigation<(Activity) -> Unit>

    fun isDestroyed(): Boolean = destroyed

    /**
     * A null detail is ignored. Otherwise it is handed to the data source's showStoreDetail
     * command.
     */
    protected fun submitStoreDetail(storeDetail: StoreDetail?) {
        storeDetail ?: return
        storeDataSource.get().command.showStoreDetail(storeDetail)
    }

    /**
     * タイトルの戻るよりも優先して実行する挙動処理を定義する
     */
    open fun beforeBackPressed() {

    }

    /**
     * Nothing is drawn until the store data is non-null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fetches the store each time the screen is built; the stored row shows meanwhile.
        storeDataSource.get().query.queryStoreDetail(storeId).refresh()
        val view: View = createComposeView(R.string.store_detail) {
            // Remembered: each loadStore builds a new holder, whose new flow would recompose endlessly.
            val citizenServiceUseState by remember { storeDataSource.loadStore(storeId) }.stateFlow.collectAsState()
            // Passed to the coupon tab so the list reflects which coupon is being used.
            val couponUseState by couponViewModel.navigator.couponUseState.flow.collectAsState()
            // Recomposes the screen whenever the store state changes, including when the refresh
            // above lands.
            val storeDetailState by storeDataSource.get().query.queryStoreDetail(storeId).store.collectAsState()
            // The lambdas are read when they are invoked, so they see the latest store value and
            // use state rather than the ones captured at this composition. The returned flag opens
            // the dialog.
            val isUseDialogOpen = storeConfirmDialog(
                { storeDataSource.get().query.queryStoreDetail(storeId).store.value.data },
                { citizenServiceUseState.send() }
            )
            val pagerState = rememberPagerState()
            val storeDetail = storeDetailState.data
            // While data is null, for example before the first load, the content stays empty.
            if (storeDetail != null) {
                // Back calls beforeBackPressed first, so subclasses can act before the activity
                // handles back. A null name becomes an empty title.
                showTitledDialog(
                    title = storeDetail.name ?: "",
                    showBackButton = true,
                    onBack = {
                        beforeBackPressed()
                        requireActivity().onBackPressed()
                    }
                ) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // The trailing lambda goes to navStoreTopRight with the same detail.
                        StoreHeader(storeDetail, storeDetail.isFavoriteType()) {
                            storeDetailAction.navStoreTopRight(storeDetail)
                        }
                        VerticalSpacer(AppDimens.spacing(2))
                        val storeDetailTabList = storeDetail.storeDetailTabList
                        // A null or empty tab list shows the detail body alone, with no pager.
                        if (storeDetailTabList.isNullOrEmpty()) {
                            StoreDetailBody(storeDetail, storeDetailAction)
                        } else {
                            // The page lambda returns a composable for each index. A tab list of
                            // [StoreDetail, Coupon] gives page 0 the body and page 1 the coupons.
                            StoreTabPager(storeDetailTabList, pagerState = pagerState) { page ->
                                when (val tabType = storeDetailTabList.getOrNull(page)) {
                                    // Each branch yields a lambda rather than composing directly,
                                    // so the pager decides when the page is drawn.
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
                                            // When the store has no citizen service, the tab stays
                                            // blank.
                                            if (citizenService != null) {
                                                // Both children are aligned bottom-center. The
                                                // button is drawn after the card, so it sits over
                                                // the card's lower edge.
                                                Box(
                                                    contentAlignment = Alignment.BottomCenter,
                                                    modifier = Modifier.padding(AppDimens.spacing(2))
                                                ) {
                                                    // The card scrolls on its own so a long text does
                                                    // not push the button away.
                                                    CitizenServiceCard(
                                                        citizenService,
                                                        false,
                                                        Modifier
                                                            .verticalScroll(rememberScrollState())
                                                            .padding(PaddingValues(AppDimens.spacing(2)))
                                                    )
                                                    PrimaryButton(
                                                        text = stringResource(R.string.use_citizen_service),
                                                        onClick = {
                                                            // In the server's digital stamp mode the use goes
                                                            // through the electronic stamp page.
                                                            if (AppApiClient.canUseDigitalStamp == 1) {
                                                                loginAction()
                                                            } else {
                                                                // Opens the dialog from storeConfirmDialog, which
                                                                // was given the lambda that sends the use.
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
                                            // The coupons are passed inside the store state, so
                                            // the list follows the store's loading state. A null
                                            // coupon list becomes an empty list. The trailing
                                            // lambda does nothing.
                                            CouponList(
                                                action,
                                                state.withDataType<List<Coupon>>(state.data?.coupons.orEmpty()),
                                                couponUseState
                                            ) {}
                                        }
                                    }
                                    // An index outside the tab list renders nothing.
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
        // Keyed on Unit, the effect runs when the page enters composition and not on later
        // recompositions of that page.
        LaunchedEffect(Unit) {
            // Only the page whose tab equals defaultTab moves the pager, so other pages entering
            // composition leave it alone.
            if (tabType == defaultTab) {
                // The target page is the position of defaultTab in the current
                // storeDetailTabList.
                val index = storeDataSource.get().query.queryStoreDetail(storeId).store.value.data
                    ?.storeDetailTabList?.indexOf(defaultTab) ?: -1
                // indexOf gives -1 when defaultTab is absent, and the fallback gives -1 when data
                // is null. For [StoreDetail, Coupon, CitizenService] with defaultTab Coupon, the
                // index is 1 and the pager scrolls to page 1.
                if (index >= 0) {
                    pagerState.scrollToPage(index)
                }
            }
        }
    }

    /**
     * A null coupon is ignored. Otherwise the coupon becomes the selected one in the shared use
     * state.
     */
    protected fun useCoupon(coupon: Coupon?) {
        coupon ?: return
        couponViewModel.navigator.couponUseState.flow.value.update { it.changeSelecting(coupon) }
    }

    /** Favourites the store or takes the favourite back (the store commands of [StoreCoreUseCase]). */
    protected fun storeFavorite(storeDetail: StoreDetail) {
        (storeDataSource.get().command as? StoreCoreUseCase.Command<*>)?.changeStoreFavorite(storeDetail)
    }

    /** Favourites the coupon or takes the favourite back. */
    protected fun couponFavorite(coupon: Coupon) = couponViewModel.navigator.get().command.select(coupon)

    /**
     * Pairs the fragment's context with the shared coupon view model. requireContext throws if the
     * fragment is not attached.
     */
    override fun getContextFactory(): Pair<Context, BaseViewModel<*>> =
        Pair(requireContext(), couponViewModel)

    /**
     * Built lazily, so every reader gets the same flow instance. Each collector still starts its
     * own collection of the store state.
     */
    override val analyticsDataFactory: Flow<AnalyticsDataFactory> by lazy {
        flow {
            // Emits a present_shop event for every store state that carries data, so each update
            // with data logs again. States without data emit nothing.
            storeDataSource.get().query.queryStoreDetail(storeId).store.collect { state ->
                val storeDetail = state.data
                if (storeDetail != null) {
                    emit(LogStoreDetail(AnalyticsEventType.present_shop, storeDetail))
                }
            }
        }
    }

    /**
     * The flag is set before super.onDestroy, so isDestroyed already returns true during the
     * superclass's teardown.
     */
    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }
}
