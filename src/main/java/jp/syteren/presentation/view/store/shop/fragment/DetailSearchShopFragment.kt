/*
 * Adapts the shared store detail screen to the shop search flow. The store ID comes from the
 * navigation arguments. Store data and the filter sheet state come from a ShopSearchViewModel
 * scoped to the host activity, so every fragment in that activity that asks for it gets the same
 * instance. The base fragment works through the overridden members: it reads storeDataSource and
 * invokes the action bundles, whose lambdas navigate, open a browser or call a phone number. A
 * login request is answered by the electronic stamp screen.
 */
package jp.syteren.presentation.view.store.shop.fragment

import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import search.ShopSearchViewModel
import shopdi.ShopDependencies
import app.directions.DetailSearchShopFragmentArgs
import app.directions.DetailSearchShopFragmentDirections
import app.storedetail.AbstractStoreDetailFragment
import app.store.search.StoreCoreUseCase
import util.callPhone
import browser.openInBrowser
import viewmodel.BaseViewModel

class DetailSearchShopFragment : AbstractStoreDetailFragment() {

    /** 店舗ID */
    override val storeId: Int by lazy {
        navArgs<DetailSearchShopFragmentArgs>().value.storeId
    }

    /** 店舗検索view model */
    private val viewModel: ShopSearchViewModel by activityViewModels {
        BaseViewModel.Factory {
            ShopSearchViewModel(requireActivity().application, ShopDependencies)
        }
    }

    /**
     * Navigates through findNavController directly rather than navigateFromFragment, and marks the
     * stamp screen as a citizen-service stamp with the shop analytics type.
     */
    private val electronicStampAction: () -> Unit = {
        val directions = DetailSearchShopFragmentDirections.toNavElectronicStamp(
            ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.shop)
        )
        findNavController().navigate(directions)
    }


    /**
     * A getter rather than a stored value, so each read goes back to the view model's navigation
     * object.
     */
    override val storeDataSource: StoreCoreUseCase<(Activity) -> Unit> get() {
        return viewModel.navigator.navigation
    }

    override val storeDetailAction: StoreDetailAction get() {

        // Arguments are positional and must follow StoreDetailAction's order: favorite, floor
        // map page, PDF floor map link, phone.
        return StoreDetailAction(
            this::storeFavorite,
            { DetailSearchShopFragmentDirections.toNavFloorWebView(it).navigateFromFragment(this) },
            {
                openInBrowser(requireContext(), it)
            },
            this::callPhone)
    }

    override val couponAction: CouponAction get() {
        // The reward-coupon lambda gets a pair and passes first and second as separate navigation
        // arguments. The coupon selection navigates with NavTransition.POP_UP, unlike
        // electronicStampAction.
        return CouponAction(
            this::couponFavorite,
            { DetailSearchShopFragmentDirections.toDialogShopDetails(it.first, it.second).navigateFromFragment(this) },
            { DetailSearchShopFragmentDirections.toBack().navigateFromFragment(this, NavTransition.POP_UP) },
        )
    }

    override val loginAction: () -> Unit get() {
        // Returns the one lambda built at construction, so every read gets the same instance.
        return electronicStampAction
    }

    /**
     * Sets the pop-up state (the list's filter sheet) to false before going back.
     */
    override fun beforeBackPressed() {
        // Writes through the activity-scoped view model, so other fragments that read this flow
        // from the same view model see the sheet as hidden.
        viewModel.navigator.navigation.filterSheetVisible.flow.value.update { false }
    }


}
