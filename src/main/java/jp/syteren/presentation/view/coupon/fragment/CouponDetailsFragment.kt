/*
 * Coupon details screen. It gives the abstract details fragment the coupon id and name from
 * navigation arguments, plus two callbacks. An Int from onCouponIdChanged opens store details.
 * onCouponUsed opens the electronic coupon screen with a CouponStamp launch type built from the
 * selected coupon and the coupon_detail analytics value.
 */
package jp.syteren.presentation.view.coupon.fragment

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.coupon.detail.AbstractCouponDetailsFragment
import app.ui.store.ActionDialogNavDirections
import app.ui.store.CouponDetailsFragmentArgs
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import navigation.navigateFromFragment
import viewmodel.BaseViewModel

/**
 * クーポン詳細画面Fragment
 */
class CouponDetailsFragment : AbstractCouponDetailsFragment() {

    /**
     * クーポン情報をセット
     */
    private val couponInfo: Pair<Int, String> by lazy {
        // The args are parsed inside the lazy block, so this happens once, when couponInfo is
        // first read, and the arguments must exist then.
        val args: CouponDetailsFragmentArgs by navArgs()
        // A null couponName is stored as an empty string, so the pair never holds null.
        Pair(args.couponId, args.couponName.orEmpty())
    }

    /**
     * 店舗選択操作
     */
    private val stampSelectAction: (Int) -> Unit = {
        ActionDialogNavDirections.toStoreDetails(
            it
        ).navigateFromFragment(this)
    }

    /**
     * スタンプ取得
     */
    private val stampRequestAction: () -> Unit = {
        findNavController().navigate(
            ActionDialogNavDirections.toCouponElectronic(
                ElectronicStampScreenType.CouponStamp(
                    ViewAnalyticsType.coupon_detail,
                    Coupon(
                        id = selectedCouponId.first,
                        name = selectedCouponId.second
                    )
                )
            )
        )
    }

    /**
     * Backed by couponInfo, so stampRequestAction builds its Coupon from the same id and name the
     * screen was opened with.
     */
    override val selectedCouponId: Pair<Int, String>
        get() = couponInfo

    /**
     * The Int given to this callback is passed on unchanged as the store details argument.
     */
    override val onCouponIdChanged: (Int) -> Unit
        get() = stampSelectAction

    override val onCouponUsed: () -> Unit
        get() = stampRequestAction

    /**
     * The view model is inherited. requireContext throws if the fragment is not attached when this
     * is called.
     */
    override fun getContextFactory(): Pair<Context, BaseViewModel<*>> {
        return Pair(requireContext(), viewModel)
    }
}
