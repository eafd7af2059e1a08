/*
 * Provides a coupon details screen for AbstractCouponDetailsFragment, supplying values taken from
 * the navigation arguments. The coupon id and name become the selected coupon. A coupon-id change
 * navigates to store detail and carries the isPickup flag. Using the coupon wraps the id and name
 * in a Coupon and opens the electronic stamp screen with news_detail analytics.
 */
package jp.syteren.presentation.view.info

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.ui.args.CouponDetailsDirections
import app.ui.args.InfoStoreCouponDetailsFragmentArgs as InfoStoreCouponDetailsArgs
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import viewmodel.BaseViewModel
import app.coupon.detail.AbstractCouponDetailsFragment

/**
 * クーポン使用ができるクーポン詳細画面
 */
class InfoStoreCouponDetailsFragment : AbstractCouponDetailsFragment() {

    /**
     * [Context]とナビゲーション用の[NavigationViewModel]を[Pair]で組ませた値
     */
    override fun getContextFactory(): Pair<Context, BaseViewModel<*>> =
        Pair(this.requireContext(), this.viewModel)

    /**
     * Read from the arguments on first access; a null coupon name becomes an empty string.
     */
    override val selectedCouponId: Pair<Int, String> by lazy {
        val args by navArgs<InfoStoreCouponDetailsArgs>()
        Pair(args.couponId, args.couponName.orEmpty())
    }

    /**
     * The Int given to this callback is passed on as the storeId for toStoreDetail.
     */
    override val onCouponIdChanged: (Int) -> Unit = { storeId ->
        val args by navArgs<InfoStoreCouponDetailsArgs>()
        CouponDetailsDirections.toStoreDetail(
            storeId = storeId,
            pickup = args.isPickup,
        ).navigateFromFragment(
            fragment = this,
            transition = NavTransition.XML,
        )
    }

    /**
     * Reuses selectedCouponId, so the stamp screen gets the same id and name this screen shows.
     */
    override val onCouponUsed: () -> Unit = {
        val (couponId, couponName) = selectedCouponId
        val coupon = Coupon(
            id = couponId,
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
