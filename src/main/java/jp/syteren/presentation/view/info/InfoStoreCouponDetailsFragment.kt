package jp.syteren.presentation.view.info

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.ui.args.CouponDetailsDirections
import app.ui.args.InfoStoreCouponDetailsArgs
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.nav.NavigationViewModel
import zf.InfoBaseFragment

/**
 * クーポン使用ができるクーポン詳細画面
 */
class InfoStoreCouponDetailsFragment : InfoBaseFragment() {

    /**
     * [Context]とナビゲーション用の[NavigationViewModel]を[Pair]で組ませた値
     */
    override val navigationPair: Pair<Context, NavigationViewModel<*>>
        get() = Pair(this.requireContext(), this.navigationViewModel)

    /**
     * Lazy, so the coupon ID and name are read from the nav args once, on first use.
     */
    override val couponInfo: Pair<Int, String> by lazy {
        val args by navArgs<InfoStoreCouponDetailsArgs>()
        Pair(args.couponId, args.couponName)
    }

    /**
     * The args are read each time this runs, so the pickup flag from this screen is carried into
     * the store detail.
     */
    override val onNavigate: (Int) -> Unit = { storeId ->
        val args by navArgs<InfoStoreCouponDetailsArgs>()
        CouponDetailsDirections.toStoreDetail(
            storeId = storeId,
            pickup = args.pickup,
        ).navigateFromFragment(
            fragment = this,
            transition = NavTransition.XML,
        )
    }

    /**
     * The Coupon is rebuilt from only its ID and name. The stamp screen is tagged with the
     * news_detail analytics type.
     */
    override val onStampClick: () -> Unit = {
        val (couponId, couponName) = couponInfo
        val coupon = Coupon(
            couponId = couponId,
            name = couponName,
        )
        val electronicStampScreenType = ElectronicStampScreenType.CouponStamp(
            viewAnalyticsType = ViewAnalyticsType.news_detail,
            coupon = coupon
        )
        findNavController()
            .navigate(
                CouponDetailsDirections.toElectronicStamp(
                    screenType = electronicStampScreenType
                )
            )
    }
}
