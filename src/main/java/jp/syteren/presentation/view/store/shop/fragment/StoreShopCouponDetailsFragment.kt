/*
 * Shows a shop coupon's details by giving the base coupon screen an id and name read once from
 * navigation arguments. Choosing another id leads to the shop search detail for it. Using the
 * coupon opens the electronic stamp screen with a Coupon built from that same cached pair.
 */
package jp.syteren.presentation.view.store.shop.fragment

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.coupon.detail.AbstractCouponDetailsFragment
import app.directions.StoreShopCouponDetailsFragmentArgs
import app.directions.DialogShopDetailsFragmentDirections
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import viewmodel.BaseViewModel

/**
 * クーポン詳細画面フラグメント
 */
internal class StoreShopCouponDetailsFragment : AbstractCouponDetailsFragment() {
    /**
     * クーポンID,名前
     */
    override val selectedCouponId: Pair<Int, String> by lazy {
        // The navArgs delegate is declared inside the lazy block, so the arguments are parsed only
        // when selectedCouponId is first read.
        val args: StoreShopCouponDetailsFragmentArgs by navArgs()
        // A null couponName becomes an empty string, so the second value is never null.
        Pair(
            first = args.couponId,
            second = args.couponName.orEmpty(),
        )
    }

    /**
     * The incoming Int is treated as a store id and passed to toDetailSearchShop, using the XML
     * transition style.
     */
    override val onCouponIdChanged: (Int) -> Unit = { storeId: Int ->
        DialogShopDetailsFragmentDirections.toDetailSearchShop(storeId)
            .navigateFromFragment(this, NavTransition.XML)
    }

    /**
     * NavigationViewModel と Context を取得する
     */
    override fun getContextFactory(): Pair<Context, BaseViewModel<*>>
        = Pair(
            first = requireContext(),
            second = viewModel
        )

    /**
     * Reuses selectedCouponId, so the stamp screen receives the same id and name shown here,
     * tagged with the shop analytics type.
     */
    override val onCouponUsed: (() -> Unit) = {
        findNavController().navigate(
            DialogShopDetailsFragmentDirections.toStoreShopCouponElectronic(
                ElectronicStampScreenType.CouponStamp(
                    ViewAnalyticsType.shop,
                    Coupon(
                        id = selectedCouponId.first,
                        name = selectedCouponId.second
                    )
                )
            )
        )
    }
}
