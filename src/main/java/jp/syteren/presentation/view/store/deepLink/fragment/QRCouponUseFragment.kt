/*
 * Coupon use screen for the QR deep-link flow, sharing the graph-scoped NavigationViewModel with
 * the other fragments of ActionIds.navGraph. Going home hands a ShowHome control result back, then
 * pops this screen.
 */
package jp.syteren.presentation.view.store.deepLink.fragment

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.extensions.navigation.setBackStackResult
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.presentation.view.core.fragment.CouponUseFragment
import app.nav.NavigationViewModel
import deeplinkresources.ActionIds

class QRCouponUseFragment() : CouponUseFragment() {

    /**
     * Built by the base's createViewModelFactory; because the graph id is the same, this is the
     * instance DeepLinkCouponDetailsFragment also gets.
     */
    private val viewModel: NavigationViewModel by navGraphViewModels(ActionIds.navGraph) {
        createViewModelFactory()
    }

    override val couponViewModel: NavigationViewModel
        get() = this@QRCouponUseFragment.viewModel

    override fun navigateHome() {
        setBackStackResult(
            "control",
            MainActivityControlType.ShowHome
        )
        // The result is set first, so it is already in place when this screen leaves the back
        // stack.
        findNavController().popBackStack()
    }
}
