/*
 * Gives the electronic stamp base screen its screen type, read from the fragment arguments, and a
 * navigator that sends a control type to the main activity.
 */
package jp.syteren.presentation.view.store.amusement.fragment

import app.nav.amusement.StoreAmusementCouponElectronicDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.presentation.view.core.fragment.electronicStamp.ElectronicStampFragment
import navigation.navigateFromFragment

class StoreAmusementCouponElectronicFragment : ElectronicStampFragment() {
    /**
     * Resolved on first access; throws IllegalArgumentException when the argument is missing or is
     * not an ElectronicStampScreenType.
     */
    private val electronicStampType: ElectronicStampScreenType by lazy {
        arguments?.getSerializable("ElectronicStampScreenType")
            ?.let { it as? ElectronicStampScreenType }
            ?: throw IllegalArgumentException("Expected ElectronicStampScreenType argument, but found none.")
    }
    private val onControlAction: (MainActivityControlType) -> Unit = { control ->
        navigateFromFragment(StoreAmusementCouponElectronicDirections.toMainActivity(control), this)
    }

    override val screenType: ElectronicStampScreenType get() = electronicStampType
    override val navigator: (MainActivityControlType) -> Unit get() = onControlAction
}
