/*
 * Adapts the generic store-detail screen to the search flow by giving its base class a store id
 * from navigation arguments, a store data source and bundles of click actions. Each action either
 * navigates through the generated search directions, opens a browser or places a call. The view
 * model is activity-scoped, so the navigator it holds is shared with other screens of the
 * activity, and each resume resets its filter-sheet visibility flag.
 */
package jp.syteren.presentation.view.store.search.fragment

import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.storedetail.AbstractStoreDetailFragment

import app.store.search.StoreCoreUseCase

import app.ui.search.SearchViewModel

import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType

import app.nav.args.ActionDetailSearchMainDirections
import app.nav.args.DetailSearchMainFragmentArgs

import lh.NavigationHolder

import app.navigation.compose.NavTransition
import navigation.navigateFromFragment

import viewmodel.BaseViewModel

import util.callPhone
import browser.openInBrowser

class DetailSearchMainFragment : AbstractStoreDetailFragment() {

    override val storeId: Int by lazy {
        val args: DetailSearchMainFragmentArgs by navArgs()
        args.storeId
    }

    /**
     * The factory runs only when the activity has no SearchViewModel yet; otherwise the existing
     * one is reused.
     */
    private val viewModel: SearchViewModel by activityViewModels {
        BaseViewModel.Factory {
            SearchViewModel(requireActivity().application, NavigationHolder)
        }
    }

    // 電子スタンプ画面へ遷移
    override val loginAction: () -> Unit = {
        findNavController()
            .navigate(
                ActionDetailSearchMainDirections.toNavElectronicStamp(
                    ElectronicStampScreenType.CitizenServiceStamp(
                        viewAnalyticsType = ViewAnalyticsType.search_top
                    )
                )
            )
    }

    /**
     * A getter, so navigator.navigation is read anew on every access rather than captured once.
     */
    override val storeDataSource: StoreCoreUseCase<(Activity) -> Unit> get() = viewModel.navigator.navigation

    override fun onResume() {
        // The reset runs after the base class resume handling, so the flag is set to false each
        // time this screen becomes visible again.
        super.onResume()
        // フラグを false に更新
        viewModel.navigator.navigation
            .filterSheetVisible.flow.value.update { false }
    }

    /**
     * Built as a getter, so each read creates a new StoreDetailAction with fresh lambdas; PDF
     * floor maps open in an external browser, while web floor maps navigate to an in-app web view.
     */
    override val storeDetailAction: StoreDetailAction
        get() = StoreDetailAction(
            navStoreTopRight = ::storeFavorite,
            navWebViewFloorMap = {
                navigateFromFragment(ActionDetailSearchMainDirections.toNavFloorWebView(it), this)
            },
            navPdfFloorMap = {
                openInBrowser(requireContext(), it)
            },
            callPhoneAction = this::callPhone
        )

    /**
     * couponDetails takes a pair whose first and second values are passed to the coupon details direction in
     * that order. Only dialogSelectCoupon uses the POP_UP transition.
     */
    override val couponAction: CouponAction
        get() = CouponAction(
            navCouponTopRight = ::couponFavorite,
            couponDetails = {
                navigateFromFragment(
                    ActionDetailSearchMainDirections.toDialogSearchMainDetails(
                        it.first,
                        it.second
                    ),
                    this
                )
            },
            dialogSelectCoupon = {
                navigateFromFragment(
                    ActionDetailSearchMainDirections.toDefaultAction(),
                    this,
                    NavTransition.POP_UP
                )
            }
        )
}
