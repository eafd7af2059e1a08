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
import navigation.navigateFromFragment
import viewmodel.BaseViewModel
import app.coupon.detail.AbstractCouponDetailsFragment

/**
 * Detail screen for a citizen store coupon, built from the coupon id and name in the navigation
 * arguments.
 */
internal class StoreCitizenCouponDetailsFragment : AbstractCouponDetailsFragment() {
    override fun getContextFactory(): Pair<Context, BaseViewModel<*>> {
        return Pair(requireContext(), viewModel)
    }

    /**
     * The arguments are read on first use, once the bundle is attached. first is the coupon id and
     * second is the name.
     */
    override val selectedCouponId: Pair<Int, String> by lazy {
        val args: StoreCitizenCouponDetailsFragmentArgs by navArgs()
        Pair(args.couponId, args.couponName.orEmpty())
    }

    /**
     * Rebuilds the coupon from the same arguments so the stamp screen shows this coupon.
     */
    override val onCouponUsed: () -> Unit = {
        val directions = DialogCitizenDetailsFragmentDirections.toCouponElectronic(
            ElectronicStampScreenType.CouponStamp(
                viewAnalyticsType = ViewAnalyticsType.shop,
                coupon = Coupon(
                    id = selectedCouponId.first,
                    name = selectedCouponId.second
                )
            )
        )
        findNavController().navigate(directions)
    }

    /**
     * Uses the XML transition, unlike stampAction's plain navigate.
     */
    override val onCouponIdChanged: (Int) -> Unit = {
        DialogCitizenDetailsFragmentDirections.toDetailSearchCitizen(it).navigateFromFragment(
            this,
            transition = NavTransition.XML
        )
    }
}
