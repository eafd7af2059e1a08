/*
 * Shows store details inside the stamp gift flow by filling in the hooks of its store detail base
 * class. The store id comes from this screen's navigation arguments, and the store data comes from
 * a navigation view model shared with the activity. The store and coupon action bundles hold the
 * callbacks the base class can call: favorite toggles, web and browser opening, phone calls, and
 * navigation to the floor web view, coupon detail and default screen.
 */
package jp.syteren.presentation.view.stamp.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import viewmodel.BaseViewModel

import app.popup2.PopupFactory

import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType

import app.navigation.compose.NavTransition
import navigation.navigateFromFragment


import qg.StampGiftStoreDetailsDirections
import qg.StampGiftStoreDetailsFragmentArgs

import app.storedetail.AbstractStoreDetailFragment

import util.callPhone
import browser.openInBrowser

import navigation3.NavigationViewModel

class StampGiftStoreDetailsFragment : AbstractStoreDetailFragment() {

    private val args by navArgs<StampGiftStoreDetailsFragmentArgs>()

    // Shared with the activity; built from the application and the repository provider
    private val viewModel3 by activityViewModels<NavigationViewModel> {
        BaseViewModel.Factory {
            NavigationViewModel(requireActivity().application, PopupFactory)
        }
    }

    /**
     * Lazy, so the navigation arguments are read only on first access, when the fragment already
     * has its arguments.
     */
    override val storeId: Int by lazy { args.storeId }

    override val loginAction: () -> Unit = {
        findNavController().navigate(StampGiftStoreDetailsDirections.toElectronicStamp(ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.stamp)))
    }
    /**
     * A getter, so every read builds a new StoreDetailAction; the callbacks are passed by
     * position, so their order must match the constructor.
     */
    override val storeDetailAction: StoreDetailAction
        get() = StoreDetailAction(
            ::storeFavorite,
            { StampGiftStoreDetailsDirections.toFloorWebView(it).navigateFromFragment(this) },
            { openInBrowser(requireContext(), it) },
            this::callPhone
        )
    override val couponAction: CouponAction
        get() = CouponAction(
            ::couponFavorite,
            {
                // Coupon detail gets the stamp card id, the required stamp count and the gift id
                // from this screen's own arguments.
                StampGiftStoreDetailsDirections.toCouponDetail(args.stampCardId, args.requiredStampsCount, args.giftId)
                    .navigateFromFragment(this, NavTransition.XML)
            },
            {
                StampGiftStoreDetailsDirections.toDefaultScreen().navigateFromFragment(this)
            },
        )
    /**
     * Read from the shared view model on every access rather than cached.
     */
    override val storeDataSource
        get() = viewModel3.useCase().navigation
}
