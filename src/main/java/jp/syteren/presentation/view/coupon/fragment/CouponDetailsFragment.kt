package jp.syteren.presentation.view.coupon.fragment

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import couponbase.BaseCouponFragment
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
class CouponDetailsFragment : BaseCouponFragment() {

    /**
     * クーポン情報をセット
     */
    private val couponInfo: Pair<Int, String> by lazy {
        // Args are read on the first access of couponInfo. first is the coupon id and second is
        // its name.
        val args: CouponDetailsFragmentArgs by navArgs()
        Pair(args.couponId, args.couponName)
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
                        id = getCouponInfo().first,
                        name = getCouponInfo().second
                    )
                )
            )
        )
    }

    /**
     * stampRequestAction builds its Coupon from this pair, so the stamp screen gets the id and
     * name this fragment was launched with.
     */
    override fun getCouponInfo(): Pair<Int, String> {
        return couponInfo
    }

    override fun getStampSelectAction(): (Int) -> Unit {
        return stampSelectAction
    }

    override fun getStampRequestAction(): () -> Unit {
        return stampRequestAction
    }

    override fun getLayoutConfig(): Pair<Context, BaseViewModel<*>> {
        // requireContext throws unless the fragment is attached, so call this only while it is
        // attached.
        return Pair(requireContext(), getNavigationViewModel())
    }
}
