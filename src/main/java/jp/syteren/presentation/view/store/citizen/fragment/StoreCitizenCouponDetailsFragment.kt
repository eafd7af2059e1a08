package jp.syteren.presentation.view.store.citizen.fragment

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation6.StoreCitizenCouponDetailsFragmentArgs
import app.navigation6.DialogCitizenDetailsFragmentDirections
import app.navigation.compose.NavTransition
import navigator.navigateFromFragment
import app.nav.NavigationViewModel
import app.webview.BaseWebViewFragment

/**
 * WebView screen for a citizen store coupon, built from the coupon id and URL in the navigation
 * arguments.
 */
internal class StoreCitizenCouponDetailsFragment : BaseWebViewFragment() {
    override fun contextAndViewModel(): Pair<Context, NavigationViewModel<*>> {
        return Pair(requireContext(), navigationViewModel())
    }

    /**
     * The arguments are read on first use, once the bundle is attached. first is the coupon id and
     * second is the URL.
     */
    override val couponArgs: Pair<Int, String> by lazy {
        val args: StoreCitizenCouponDetailsFragmentArgs by navArgs()
        Pair(args.couponId, args.url)
    }

    /**
     * Rebuilds the coupon from the same arguments so the stamp screen shows this coupon.
     */
    override val stampAction: () -> Unit = {
        val directions = DialogCitizenDetailsFragmentDirections.toElectronicStamp(
            ElectronicStampScreenType.CouponStamp(
                screenTrackingType = ViewAnalyticsType.shop,
                coupon = Coupon(
                    couponId = couponArgs.first,
                    url = couponArgs.second
                )
            )
        )
        findNavController().navigate(directions)
    }

    /**
     * Uses the XML transition, unlike stampAction's plain navigate.
     */
    override val stampNavigator: (Int) -> Unit = {
        DialogCitizenDetailsFragmentDirections.toDetails(it).navigateFromFragment(
            this,
            transition = NavTransition.XML
        )
    }
}
