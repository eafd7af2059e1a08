/*
 * Electronic coupon screen built on ElectronicStampFragment. Its launch type comes from the
 * fragment arguments, which the coupon details screen fills with a CouponStamp. Its navigator
 * sends each control type to the main activity through NavMainActivityDirections.
 */
package jp.syteren.presentation.view.coupon.fragment

import app.ui.store.NavMainActivityDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.presentation.view.core.fragment.electronicStamp.ElectronicStampFragment
import navigation.navigateFromFragment

/**
 * 電子クーポン画面Fragment
 */
class CouponElectronicFragment: ElectronicStampFragment() {
    /**
     * スタンプ画面の起動タイプ
     */
    override val screenType: ElectronicStampScreenType by lazy {
        // Lazy, so the cast and null check run on first access. Without a valid
        // ElectronicStampScreenType argument, this throws IllegalArgumentException.
        requireNotNull(arguments?.getSerializable("ElectronicStampScreenType") as? ElectronicStampScreenType) {
            "Expected ElectronicStampScreenType argument, but found none."
        }
    }
    /**
     * 画面のイベント
     */
    private val onControlAction: (MainActivityControlType) -> Unit = {
        NavMainActivityDirections.toNavMainActivity(it).navigateFromFragment(this)
    }

    /**
     * Returns the single stored lambda, which captures this fragment for navigateFromFragment.
     */
    override val navigator get() = onControlAction
}
