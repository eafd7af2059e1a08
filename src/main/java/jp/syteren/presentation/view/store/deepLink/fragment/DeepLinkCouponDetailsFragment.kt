package jp.syteren.presentation.view.store.deepLink.fragment

import android.app.Activity
import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import coupondetail.BaseCouponDetailsFragment
import app.deeplink.CouponDetailsFragmentArgs
import app.deeplink.ElectronicStampTypeDirections
import handler.ActivityHandler
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.nav.NavigationViewModel
import navgraph.ActionIds
import viewmodel.BaseViewModel

class DeepLinkCouponDetailsFragment() : BaseCouponDetailsFragment() {

    /**
     * Scoped to the ActionIds.navGraph back stack entry, so destinations in that graph share one
     * instance. That graph must be on the back stack when this is first read.
     */
    private val viewModel: NavigationViewModel by navGraphViewModels(ActionIds.navGraph) {
        BaseViewModel.Factory {
            NavigationViewModel(
                requireActivity().application,
                // Does nothing with the activity
                object : ActivityHandler.Callback {
                    override val onActivity: (Activity) -> Unit = {}
                }
            )
        }
    }

    /**
     * The second value of the pair is the coupon name taken from the navigation arguments.
     */
    override val couponIdAndCode: Pair<Int, String> by lazy {
        val args = navArgs<CouponDetailsFragmentArgs>()
        with (args.value) {
            Pair(couponId, couponName)
        }
    }

    /**
     * Arguments are read only when the action runs, not when the fragment is created.
     */
    override val stampAction: () -> Unit = {
        ElectronicStampTypeDirections.toElectronicStamp(
            ElectronicStampScreenType.CouponStamp(
                analyticsType = ViewAnalyticsType.coupon_detail,
                coupon = Coupon(couponId = couponIdAndCode.first, couponName = couponIdAndCode.second)
            )
        ).let {
            findNavController().navigate(it)
        }
    }

    override val idCallback: ((Int) -> Unit)? = null
    override val textCallback: ((String) -> Unit)? = null

    override val couponViewModel: NavigationViewModel
        get() = this@DeepLinkCouponDetailsFragment.viewModel

    /**
     * requireContext() throws if the fragment is not attached to a context.
     */
    override fun contextAndViewModel(): Pair<Context, BaseViewModel<*>> =
        Pair(requireContext(), couponViewModel)

}
