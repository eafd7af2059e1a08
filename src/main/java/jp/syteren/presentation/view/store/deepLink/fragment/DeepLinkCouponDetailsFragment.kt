/*
 * Shows details for a coupon reached by deep link, on top of the abstract coupon details screen.
 * The view model is shared across the ActionIds.navGraph graph and is built with a navigator whose
 * route does nothing. The coupon id and name come from navigation arguments. Using the coupon
 * navigates to the electronic stamp screen with a CouponStamp built from that same id and name.
 */
package jp.syteren.presentation.view.store.deepLink.fragment

import android.app.Activity
import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.coupon.detail.AbstractCouponDetailsFragment
import app.deeplink.CouponDetailsFragmentArgs
import app.deeplink.ElectronicStampTypeDirections
import app.coupon3.CouponUseCase
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.nav.NavigationViewModel
import deeplinkresources.ActionIds
import viewmodel.BaseViewModel

class DeepLinkCouponDetailsFragment() : AbstractCouponDetailsFragment() {

    /**
     * The instance lives as long as the graph's back stack entry and is shared with other
     * fragments of that graph, such as QRCouponUseFragment.
     */
    override val viewModel: NavigationViewModel by navGraphViewModels(ActionIds.navGraph) {
        BaseViewModel.Factory {
            NavigationViewModel(
                requireActivity().application,
                // Does nothing with the activity
                object : CouponUseCase.Navigator<(Activity) -> Unit> {
                    override val route: (Activity) -> Unit = {}
                }
            )
        }
    }

    /**
     * A null coupon name becomes an empty string, so the second value is never null; for example,
     * id 7 with no name gives (7, "").
     */
    override val selectedCouponId: Pair<Int, String> by lazy {
        val args = navArgs<CouponDetailsFragmentArgs>()
        with (args.value) {
            Pair(getCouponId(), getCouponName().orEmpty())
        }
    }

    /**
     * The body runs only when invoked, so selectedCouponId may be initialised here for the first
     * time.
     */
    override val onCouponUsed: () -> Unit = {
        ElectronicStampTypeDirections.createAction(
            ElectronicStampScreenType.CouponStamp(
                viewAnalyticsType = ViewAnalyticsType.coupon_detail,
                coupon = Coupon(id = selectedCouponId.first, name = selectedCouponId.second)
            )
        ).let {
            findNavController().navigate(it)
        }
    }

    // No callbacks for the coupon's store or its copied code here, so its title offers no link.
    override val onCouponIdChanged: ((Int) -> Unit)? = null
    override val onCodeCopied: ((String) -> Unit)? = null

    val couponViewModel: NavigationViewModel
        get() = this@DeepLinkCouponDetailsFragment.viewModel

    /**
     * Pairs the context with the graph-scoped view model, so the base works on the same instance
     * as viewModel.
     */
    override fun getContextFactory(): Pair<Context, BaseViewModel<*>> =
        Pair(requireContext(), couponViewModel)

}
