package jp.syteren.presentation.view.store.amusement.fragment

import amusement.AmusementSearchViewModel
import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import device.callPhone
import device.copy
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
import viewmodel.ViewModelSupport

class DetailSearchAmusementFragment : AbstractStoreDetailFragment() {

    /**
     * Scoped to the activity, so this screen shares one AmusementSearchViewModel with the list
     * screen. The factory runs only if none exists yet.
     */
    private val viewModel: AmusementSearchViewModel by activityViewModels {
        ViewModelSupport.ViewModelFactory {
            AmusementSearchViewModel(
                requireActivity().application,
                PopUpNavigationProvider,
            )
        }
    }

    // Store id taken from the navigation arguments
    override val limit: Int by lazy {
        // This runs once, on first access, and the value is cached, so limit must not be read
        // before the fragment has its arguments.
        val args: DetailSearchAmusementFragmentArgs by navArgs()
        args.storeId
    }

    override val onStampAction: () -> Unit = {
        AmusementDetailSearchDirections.navigateToElectronicStamp(
            ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.amusement),
        ).run {
            findNavController().navigate(this)
        }
    }

    override val dataSourceStateFlow: StoreCoreUseCase<(Activity) -> Unit>
        get() = viewModel.storeSearch.useCase

    /**
     * Clears the input-source flag that the list screen's category-all action sets to true. The
     * list screen does the same reset on back.
     */
    override fun onBackPressed() {
        viewModel.storeSearch.useCase.inputState.inputSourceState.value.update { false }
    }

    /**
     * A getter, so every read builds a new CouponAction.
     */
    override val onCouponAction: CouponAction
        get() = CouponAction(
            this::couponFavorite,
            {
                AmusementDetailSearchDirections.navigateToCoupon(
                    it.first,
                    it.second,
                ).navigateFromFragment(this)
            },
            {
                AmusementDetailSearchDirections.navigateToPopUp()
                    .navigateFromFragment(this, NavTransition.POP_UP)
            },
        )

    override val onStoreDetailAction: StoreDetailAction
        get() = StoreDetailAction(
            this::storeFavorite,
            {
                AmusementDetailSearchDirections.navigateToPhone(it)
                    .navigateFromFragment(this)
            },
            { text -> requireContext().copy(text) },
            this::callPhone,
        )
}
