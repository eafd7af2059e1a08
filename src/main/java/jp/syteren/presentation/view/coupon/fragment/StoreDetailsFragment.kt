package jp.syteren.presentation.view.coupon.fragment

import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.store.navigation.CitizenServiceNavigation
import app.ui.store.StoreDetailsFragmentArgs
import app.ui.store.StoreDetailsFragmentDirections
import intents.callPhone
import intents.openBrowser
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.store.detail.StoreDetailViewModel
import app.storedetail.AbstractStoreDetailFragment
import storenav.DefaultStoreNavigator
import viewmodel.ViewModelFactories

class StoreDetailsFragment : AbstractStoreDetailFragment() {

    // Arguments
    override val storeId: Int by lazy {
        // Lazy, so arguments are read on first use rather than at construction, before the
        // fragment has them.
        navArgs<StoreDetailsFragmentArgs>().value.storeId
    }

    // VM
    val viewModel by activityViewModels<StoreDetailViewModel> {
        // Runs only when the activity holds no StoreDetailViewModel yet; otherwise the existing
        // one, and its navigator, is reused.
        ViewModelFactories.Factory {
            StoreDetailViewModel(
                requireActivity().application,
                DefaultStoreNavigator
            )
        }
    }

    /**
     * Login goes through the electronic stamp screen, tagged with store_detail for view analytics.
     */
    private val loginAction: () -> Unit = {
        findNavController().navigate(
            StoreDetailsFragmentDirections.actionStoreDetailsToElectronicStamp(
                ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.store_detail)
            )
        )
    }

    /**
     * A getter, so every read builds a fresh CouponAction whose lambdas capture this fragment;
     * only coupon detail uses the XML transition.
     */
    override val couponAction: CouponAction
        get() = CouponAction(
            toggleFavoriteCoupon = ::couponFavorite,
            sendCouponLogAnalysis = {
                navigateFromFragment(
                    StoreDetailsFragmentDirections.actionStoreDetailsToCouponDetail(
                        it.first,
                        it.second
                    ),
                    this,
                    NavTransition.XML
                )
            },
            routeTitleId = {
                navigateFromFragment(
                    StoreDetailsFragmentDirections.actionStoreDetailsToCouponList(),
                    this
                )
            }
        )

    override val storeDetailAction: StoreDetailAction
        get() = StoreDetailAction(
            toggleFavoriteStore = ::storeFavorite,
            openMapLocation = {
                navigateFromFragment(
                    StoreDetailsFragmentDirections.actionStoreDetailsToMap(it),
                    this
                )
            },
            openUrl = {
                openBrowser(requireContext(), it)
            },
            openDial = this::callPhone
        )

    /**
     * Nullable; read from the view model on every access.
     */
    override val couponDatasource: CitizenServiceNavigation<(Activity) -> Unit>?
        get() = viewModel.navigationHandler

    override fun getLoginFlow(): () -> Unit = loginAction
}
