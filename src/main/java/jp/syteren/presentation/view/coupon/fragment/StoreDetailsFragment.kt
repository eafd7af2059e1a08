/*
 * Supplies the abstract store-detail base with its inputs: the store id from navigation arguments,
 * an activity-scoped StoreDetailViewModel, and callbacks for login, coupons, floor maps and phone
 * calls. A PDF floor map opens in the browser, and the web floor map and the other screens are
 * reached through navigation directions. The store data source is read from the view model.
 */
package jp.syteren.presentation.view.coupon.fragment

import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.store.navigation.CitizenServiceNavigation
import app.ui.store.StoreDetailsFragmentArgs
import app.ui.store.StoreDetailsFragmentDirections
import util.callPhone
import browser.openInBrowser as openBrowser
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.store.detail.StoreDetailViewModel
import app.storedetail.AbstractStoreDetailFragment
import storenav.DefaultStoreNavigator
import viewmodel.BaseViewModel

class StoreDetailsFragment : AbstractStoreDetailFragment() {

    // Arguments
    override val storeId: Int by lazy {
        // Evaluated only on first access, so the arguments must already carry storeId by then;
        // later reads return the cached id.
        navArgs<StoreDetailsFragmentArgs>().value.storeId
    }

    // VM
    val viewModel by activityViewModels<StoreDetailViewModel> {
        // Used only if the activity has no StoreDetailViewModel yet; that model is then built with
        // DefaultStoreNavigator.
        BaseViewModel.Factory {
            StoreDetailViewModel(
                requireActivity().application,
                DefaultStoreNavigator
            )
        }
    }

    /**
     * The NavController is looked up only when the lambda runs, so it must be called while the
     * fragment is in a navigation host.
     */
    override val loginAction: () -> Unit = {
        findNavController().navigate(
            StoreDetailsFragmentDirections.electronicStampAction(
                ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.store_detail)
            )
        )
    }

    /**
     * A new CouponAction is built on each read. Coupon details pass the XML transition, but the
     * select-coupon dialog names no transition.
     */
    override val couponAction: CouponAction
        get() = CouponAction(
            navCouponTopRight = ::couponFavorite,
            couponDetails = {
                navigateFromFragment(
                    StoreDetailsFragmentDirections.couponDetails(
                        it.first,
                        it.second
                    ),
                    this,
                    NavTransition.XML
                )
            },
            dialogSelectCoupon = {
                navigateFromFragment(
                    StoreDetailsFragmentDirections.webViewAction(),
                    this
                )
            }
        )

    /**
     * Also rebuilt on each read, so the function references always bind to this fragment.
     */
    override val storeDetailAction: StoreDetailAction
        get() = StoreDetailAction(
            navStoreTopRight = ::storeFavorite,
            navWebViewFloorMap = {
                navigateFromFragment(
                    StoreDetailsFragmentDirections.webView(it),
                    this
                )
            },
            navPdfFloorMap = {
                openBrowser(requireContext(), it)
            },
            callPhoneAction = this::callPhone
        )

    /**
     * Read from the view model on every access.
     */
    override val storeDataSource: CitizenServiceNavigation<(Activity) -> Unit>
        get() = viewModel.navigationHandler

    /**
     * Returns the same lambda instance as loginAction.
     */
    fun getLoginFlow(): () -> Unit = loginAction
}
