/*
 * Shows the electronic stamp screen for a store coupon. Its screen type comes from the fragment
 * arguments, and its navigator forwards control types to the main activity destination.
 */
package jp.syteren.presentation.view.store.search.fragment

import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.presentation.view.core.fragment.electronicStamp.ElectronicStampFragment
import app.nav.args.StoreMainCouponElectronicDirections
import navigation.navigateFromFragment

class StoreMainCouponElectronicFragment : ElectronicStampFragment() {

    override val screenType: ElectronicStampScreenType by lazy {
        // On first access it throws IllegalArgumentException if the argument is missing or is not
        // an ElectronicStampScreenType.
        arguments?.getSerializable("ElectronicStampScreenType") as? ElectronicStampScreenType
            ?: throw IllegalArgumentException("Expected ElectronicStampScreenType argument, but found none.")
    }
    override val navigator: (MainActivityControlType) -> Unit = {
        StoreMainCouponElectronicDirections.toNavMainActivity(it)
            .navigateFromFragment(this)
    }
}
