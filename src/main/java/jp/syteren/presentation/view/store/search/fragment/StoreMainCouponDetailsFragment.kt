/*
 * Shows coupon details within the store search flow by supplying navigation behaviour to
 * AbstractCouponDetailsFragment. The coupon id and name come from the navigation arguments. A
 * changed coupon id opens the search detail destination with the XML transition. Using a coupon
 * opens the electronic stamp screen, carrying the selected coupon and the store_detail analytics
 * type.
 */
package jp.syteren.presentation.view.store.search.fragment

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.coupon.detail.AbstractCouponDetailsFragment
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.nav.args.CouponDetailsArgs
import app.nav.args.DialogSearchMainDetailsDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import viewmodel.BaseViewModel

class StoreMainCouponDetailsFragment : AbstractCouponDetailsFragment() {

    /**
     * Lazy, so the arguments are read on first use after attach. A missing coupon name becomes an
     * empty string.
     */
    override val selectedCouponId: Pair<Int, String> by lazy {
        val args: CouponDetailsArgs by navArgs()
        Pair(args.couponId, args.couponName.orEmpty())
    }

    override fun getContextFactory(): Pair<Context, BaseViewModel<*>> =
        Pair(requireContext(), viewModel)

    /**
     * The lambda's value, named currentCount, is passed as the destination's id argument.
     */
    override val onCouponIdChanged: (Int) -> Unit = { currentCount ->
        DialogSearchMainDetailsDirections.toDetailSearchMain(
            currentCount,
        ).navigateFromFragment(this, NavTransition.XML)
    }
    override val onCouponUsed: () -> Unit = {
        findNavController().navigate(
            DialogSearchMainDetailsDirections.toStoreMainCouponElectronic(
                ElectronicStampScreenType.CouponStamp(
                    ViewAnalyticsType.store_detail,
                    Coupon(
                        id = selectedCouponId.first,
                        name = selectedCouponId.second,
                    ),
                ),
            ),
        )
    }
}
