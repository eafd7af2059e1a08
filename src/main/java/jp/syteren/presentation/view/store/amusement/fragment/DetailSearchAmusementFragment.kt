/*
 * Shows one amusement store's details after a search by supplying the shared store-detail base
 * class with a store id, a data source and action callbacks. It shares its
 * AmusementSearchViewModel with the list screen through activity scope, so the navigation object
 * and filter-sheet flag it touches are the same ones the list screen reads. Its actions use the
 * generated directions: coupon details open a dialog, another coupon action returns to the top
 * screen, floor info opens a web view, and links open in a browser.
 */
package jp.syteren.presentation.view.store.amusement.fragment

import amusement.AmusementSearchViewModel
import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import util.callPhone
import browser.openInBrowser
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.nav.amusement.AmusementDetailSearchDirections
import app.nav.amusement.DetailSearchAmusementFragmentArgs
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.navigation.popup.PopUpNavigationProvider
import app.storedetail.AbstractStoreDetailFragment
import app.store.search.StoreCoreUseCase
import viewmodel.BaseViewModel

class DetailSearchAmusementFragment : AbstractStoreDetailFragment() {

    /**
     * activityViewModels keeps one instance per activity, so this factory runs only if the list
     * screen has not already created the view model.
     */
    private val viewModel: AmusementSearchViewModel by activityViewModels {
        BaseViewModel.Factory {
            AmusementSearchViewModel(
                requireActivity().application,
                PopUpNavigationProvider,
            )
        }
    }

    // Store id taken from the navigation arguments
    override val storeId: Int by lazy {
        // This runs once, on first access, and the value is cached, so storeId must not be read
        // before the fragment has its arguments.
        val args: DetailSearchAmusementFragmentArgs by navArgs()
        args.storeId
    }

    /**
     * Opens the electronic stamp screen with a citizen-service stamp type marked with the
     * amusement analytics type.
     */
    override val loginAction: () -> Unit = {
        AmusementDetailSearchDirections.toElectronicStamp(
            ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.amusement),
        ).run {
            findNavController().navigate(this)
        }
    }

    /**
     * This getter runs on every read, so it always returns the navigation object the view model
     * currently holds.
     */
    override val storeDataSource: StoreCoreUseCase<(Activity) -> Unit>
        get() = viewModel.navigator.navigation

    /**
     * Clears the list screen's filter-sheet flag. The list screen does the same reset on back.
     */
    override fun beforeBackPressed() {
        viewModel.navigator.navigation.filterSheetVisible.flow.value.update { false }
    }

    /**
     * Each read builds a new CouponAction, and every lambda in it captures this fragment for
     * navigation.
     */
    override val couponAction: CouponAction
        get() = CouponAction(
            this::couponFavorite,
            {
                // The callback receives a pair, and its first and second values become the
                // dialog's two navigation arguments.
                AmusementDetailSearchDirections.toDialogAmusementDetails(
                    it.first,
                    it.second,
                ).navigateFromFragment(this)
            },
            {
                // POP_UP makes this a return to the top screen rather than a new screen added on
                // top.
                AmusementDetailSearchDirections.toTopScreen()
                    .navigateFromFragment(this, NavTransition.POP_UP)
            },
        )

    override val storeDetailAction: StoreDetailAction
        get() = StoreDetailAction(
            this::storeFavorite,
            {
                // The value passed to the callback becomes the web view's navigation argument.
                AmusementDetailSearchDirections.toFloorWebView(it)
                    .navigateFromFragment(this)
            },
            { url -> openInBrowser(requireContext(), url) },
            this::callPhone,
        )
}
