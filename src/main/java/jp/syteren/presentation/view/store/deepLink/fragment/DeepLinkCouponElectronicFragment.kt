/*
 * Shows the electronic stamp screen for a deep-linked coupon: its screen type is read from the
 * fragment arguments, and each control type is forwarded as an ElectronicStampControlDirections
 * action.
 */
package jp.syteren.presentation.view.store.deepLink.fragment

import app.deeplink.ElectronicStampControlDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.presentation.view.core.fragment.electronicStamp.ElectronicStampFragment
import navigation.navigateFromFragment

class DeepLinkCouponElectronicFragment : ElectronicStampFragment() {

    override val screenType: ElectronicStampScreenType by lazy {
        // Read on first use. A missing key and a value of another type both end in
        // IllegalArgumentException, so the screen type is never null.
        arguments?.getSerializable("ElectronicStampScreenType") as? ElectronicStampScreenType
            ?: throw IllegalArgumentException("Expected ElectronicStampScreenType argument, but found none.")
    }

    override val navigator: (MainActivityControlType) -> Unit = {
        navigateFromFragment(ElectronicStampControlDirections.createAction(it), this)
    }
}
