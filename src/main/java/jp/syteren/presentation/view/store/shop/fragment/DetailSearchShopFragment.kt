package jp.syteren.presentation.view.store.shop.fragment

import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import navigation.TransitionType
import navigation.navigate
import shop.ShopSearchViewModel
import shopdi.ShopDependencies
import app.directions.DetailSearchShopFragmentArgs
import app.directions.DetailSearchShopFragmentDirections
import state.StateHolder
import app.storedetail.AbstractStoreDetailFragment
import app.store.search.StoreCoreUseCase
import util.callPhone
import util.openLink
import viewmodel.ViewModelCreator

class DetailSearchShopFragment : AbstractStoreDetailFragment() {

    /** 店舗ID */
    override val storeId: Int by lazy {
        // Resolved on first access rather than at construction, since navArgs reads the fragment
        // arguments.
        navArgs<DetailSearchShopFragmentArgs>().value.storeId
    }

    /** 店舗検索view model */
    private val viewModel: ShopSearchViewModel by activityViewModels {
        // Activity-scoped, so one ShopSearchViewModel is shared with other fragments of the same
        // activity.
        ViewModelCreator.Factory {
            ShopSearchViewModel(requireActivity().application, ShopDependencies)
        }
    }

    private val electronicStampAction: () -> Unit = {
        val directions = DetailSearchShopFragmentDirections.moveStampScreen(
            ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.shop)
        )
        findNavController().navigate(directions)
    }


    override fun getStoreDataSource(): StoreCoreUseCase<(Activity) -> Unit> {
        return viewModel.storeUseCase().core()
    }

    override fun getStoreDetailAction(): StoreDetailAction {

        // Arguments are positional and must follow StoreDetailAction's order: favorite, coupon,
        // link, phone.
        return StoreDetailAction(
            this::storeFavorite,
            { DetailSearchShopFragmentDirections.moveStoreCoupon(it).navigate(this) },
            {
                requireContext()
                    .openLink(it)
            },
            this::callPhone)
    }

    override fun getCouponAction(): CouponAction {
        // The reward-coupon lambda gets a pair and passes first and second as separate navigation
        // arguments. The stamp entry navigates with TransitionType.POP_UP, unlike
        // electronicStampAction.
        return CouponAction(
            this::couponFavorite,
            { DetailSearchShopFragmentDirections.moveRewardCoupon(it.first, it.second).navigate(this) },
            { DetailSearchShopFragmentDirections.moveElectronicStamp().navigate(this, TransitionType.POP_UP) },
        )
    }

    override fun getElectronicStampAction(): () -> Unit {
        return electronicStampAction
    }

    /**
     * Sets the pop-up state to false before going back. The cast throws ClassCastException if the
     * value is not a StateHolder<Boolean>.
     */
    override fun beforeBackPressed() {
        (viewModel.storeUseCase().core().modal().popUp().value as StateHolder<Boolean>).update { false }
    }


}
