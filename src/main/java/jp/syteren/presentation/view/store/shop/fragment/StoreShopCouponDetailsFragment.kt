package jp.syteren.presentation.view.store.shop.fragment

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coupon.CouponDetailsFragment
import app.directions.CouponDetailsFragmentArgs
import app.directions.DialogShopDetailsFragmentDirections
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.nav.NavigationViewModel

/**
 * クーポン詳細画面フラグメント
 */
internal class StoreShopCouponDetailsFragment : CouponDetailsFragment() {
    /**
     * クーポンID,名前
     */
    override val couponIdAndName: Pair<Int, String> by lazy {
        // navArgs is read inside lazy so arguments are parsed on first use, after they are set.
        // The pair is then cached.
        val args: CouponDetailsFragmentArgs by navArgs()
        Pair(
            first = args.couponId,
            second = args.couponName,
        )
    }

    /**
     * Receives the store ID of the tapped stamp and opens the shop detail search for it.
     */
    override val stampClickHandler: (Int) -> Unit = { storeId: Int ->
        DialogShopDetailsFragmentDirections.DialogActions.toDetailSearchShop(storeId)
            .navigateFromFragment(this, NavTransition.XML)
    }

    /**
     * NavigationViewModel と Context を取得する
     */
    override val navigator: Pair<Context, NavigationViewModel<*>>
        get() = Pair(
            first = requireContext(),
            second = onBack()
        )

    /**
     * The Coupon carries only the ID and title taken from the navigation arguments.
     */
    override val useCouponAction: (() -> Unit) = {
        findNavController().navigate(
            DialogShopDetailsFragmentDirections.DialogActions.toStoreShopCouponElectronic(
                ElectronicStampScreenType.CouponStamp(
                    ViewAnalyticsType.shop,
                    Coupon(
                        couponId = couponIdAndName.first,
                        couponTitle = couponIdAndName.second
                    )
                )
            )
        )
    }
}
