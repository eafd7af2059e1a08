/*
 * Supplies the store detail screen's hooks for the info flow. The base fragment reads the store
 * id, the data source and the action objects defined here, and each hook either navigates with the
 * generated directions or opens an external target. The view model is built lazily from the pickup
 * flag in the navigation arguments.
 */
package jp.syteren.presentation.view.info

import app.store.navigation.CitizenServiceNavigation
import android.app.Activity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import dependency.InfoDependency
import viewmodel.BaseViewModel
import infograph.R
import app.ui.args.StoreDetailArgs
import app.ui.args.StoreDetailDirections
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.storedetail.AbstractStoreDetailFragment
import util.callPhone
import browser.openInBrowser
import viewmodel.InfoViewModel

class InfoStoreDetailFragment : AbstractStoreDetailFragment() {

    private val args: StoreDetailArgs by navArgs()

    // Shared with the other screens of the same navigation graph
    private val viewModel: InfoViewModel by navGraphViewModels(R.id.infoStoreDetailNavGraph) {
        // The factory runs only when the graph's store has no view model yet, so the pickup flag
        // of whichever screen first creates it is the one used.
        BaseViewModel.Factory {
            InfoViewModel(requireActivity().application, InfoDependency(args.isPickup))
        }
    }

    override val loginAction: () -> Unit = {
        findNavController().navigate(StoreDetailDirections.actionToStamp(type = ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.coupon_detail)))
    }
    /**
     * Read once on first access, which must come after the fragment has its arguments.
     */
    override val storeId: Int by lazy { args.storeId }
    /**
     * A getter, so each read goes back to the use case's helper instead of keeping a copy.
     */
    override val storeDataSource: CitizenServiceNavigation<Activity.() -> Unit>
        get() = viewModel.infoUseCase.navigationHelper
    /**
     * A getter, so each read builds a new CouponAction. The details hook takes a pair whose first
     * value is the coupon id and whose second is the URL.
     */
    override val couponAction: CouponAction
        get() = CouponAction(navCouponTopRight = ::couponFavorite, couponDetails = {
            StoreDetailDirections.actionToCoupon(
                couponId = it.first,
                isPickup = args.isPickup,
                url = it.second
            ).navigateFromFragment(this)
        }, dialogSelectCoupon = {
            StoreDetailDirections.actionToCouponDetail().navigateFromFragment(
                this,
                NavTransition.POP_UP
            )
        })

    /**
     * The web-view floor-map hook passes its value as the phone argument of the phone destination.
     * The PDF hook opens its value in the external browser.
     */
    override val storeDetailAction: StoreDetailAction
        get() = StoreDetailAction(navStoreTopRight = ::storeFavorite, navWebViewFloorMap = {
            StoreDetailDirections.actionToPhone(
                phone = it,
            ).navigateFromFragment(this)
        }, navPdfFloorMap = {
            openInBrowser(requireContext(), it)
        }, callPhoneAction = this::callPhone)

}
