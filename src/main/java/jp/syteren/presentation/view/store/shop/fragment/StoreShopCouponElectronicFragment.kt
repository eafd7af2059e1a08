/*
 * Runs the electronic stamp screen for shop coupons. The screen type comes from the fragment's
 * arguments, and control changes are forwarded through StoreShopCouponDirections.
 */
package jp.syteren.presentation.view.store.shop.fragment

import app.directions.StoreShopCouponDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.presentation.view.core.fragment.electronicStamp.ElectronicStampFragment
import navigation.navigateFromFragment

/**
 * 電子スタンプ/クーポン詳細画面
 */
internal class StoreShopCouponElectronicFragment : ElectronicStampFragment() {
    /**
     * Evaluated on first access, not at construction. A missing argument or a value of another
     * type both end in IllegalArgumentException.
     */
    override val screenType: ElectronicStampScreenType by lazy {
        this.arguments?.getSerializable("ElectronicStampScreenType") as? ElectronicStampScreenType
            ?: throw IllegalArgumentException("Expected ElectronicStampScreenType argument, but found none.")
    }

    /**
     * Navigates to the main activity with the new control type.
     */
    override val navigator: (MainActivityControlType) -> Unit = {
        StoreShopCouponDirections.create(it).navigateFromFragment(this)
    }
}
