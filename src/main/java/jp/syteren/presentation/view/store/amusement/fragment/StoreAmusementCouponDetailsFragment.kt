/*
 * Supplies the amusement-specific pieces that the shared coupon detail screen needs: the coupon id
 * and name taken from navigation arguments, plus two navigation callbacks. Choosing another coupon
 * id opens the detail search for that id. Using the coupon opens the electronic stamp screen with
 * a CouponStamp built from the same id and name. The base class reads all of these through the
 * overridden properties below, and each lambda is created once per fragment instance.
 */
package jp.syteren.presentation.view.store.amusement.fragment

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.nav.amusement.DialogAmusementDetailsDirections
import app.nav.amusement.StoreAmusementCouponDetailsFragmentArgs
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.coupon.detail.AbstractCouponDetailsFragment
import viewmodel.BaseViewModel

class StoreAmusementCouponDetailsFragment : AbstractCouponDetailsFragment() {
    /**
     * Lazy, so the arguments are read on first access after the fragment has them rather than at
     * construction; a null name becomes an empty string.
     */
    private val couponInfo: Pair<Int, String> by lazy {
        val args: StoreAmusementCouponDetailsFragmentArgs by navArgs()
        args.couponId to args.couponName.orEmpty()
    }
    private val onCouponSelected: (Int) -> Unit = { couponId ->
        navigateFromFragment(DialogAmusementDetailsDirections.toDetailSearch(couponId), this, NavTransition.XML)
    }

    /**
     * Builds the Coupon from couponInfo, which holds the argument id, not an id later passed to
     * onCouponSelected.
     */
    private val onStampCompleted: () -> Unit = {
        val direction = DialogAmusementDetailsDirections.toElectronicStamp(
            ElectronicStampScreenType.CouponStamp(
                ViewAnalyticsType.amusement,
                Coupon(id = couponInfo.first, name = couponInfo.second)
            )
        )
        findNavController().navigate(direction)
    }

    override val selectedCouponId: Pair<Int, String> get() = couponInfo
    override val onCouponUsed: () -> Unit get() = onStampCompleted
    override val onCouponIdChanged: (Int) -> Unit get() = onCouponSelected

    /**
     * requireContext throws if the fragment is not attached, so the base class must call this only
     * while it is attached.
     */
    override fun getContextFactory(): Pair<Context, BaseViewModel<*>> = requireContext() to viewModel
}
