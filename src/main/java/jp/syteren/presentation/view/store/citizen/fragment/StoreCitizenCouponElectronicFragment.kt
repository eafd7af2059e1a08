/*
 * Shows the electronic stamp screen for a citizen coupon, taking its screen type from the fragment
 * arguments and sending main activity controls to the main activity destination.
 */
package jp.syteren.presentation.view.store.citizen.fragment

import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.presentation.view.core.fragment.electronicStamp.ElectronicStampFragment
import app.navigation6.MainActivityControlsDirections
import navigation.navigateFromFragment

class StoreCitizenCouponElectronicFragment :
    ElectronicStampFragment() {

    /**
     * Fails with IllegalArgumentException when the arguments are null or the entry is missing or
     * not an ElectronicStampScreenType.
     */
    override val screenType: ElectronicStampScreenType by lazy {
        arguments?.getSerializable("ElectronicStampScreenType").let {
            (it as? ElectronicStampScreenType)
                ?: throw IllegalArgumentException("Expected ElectronicStampScreenType argument, but found none.")
        }
    }

    override val navigator: (MainActivityControlType) -> Unit = {
        MainActivityControlsDirections.toNavMainActivity(it).navigateFromFragment(this)
    }
}
