/*
 * Provides an electronic stamp screen that reads its screen type from the fragment arguments. Each
 * MainActivityControlType it receives is forwarded to MainActivityDirections.toControl.
 */
package jp.syteren.presentation.view.info

import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.presentation.view.core.fragment.electronicStamp.ElectronicStampFragment
import app.ui.args.MainActivityDirections
import navigation.navigateFromFragment

class InfoStoreCouponElectronicFragment : ElectronicStampFragment() {
    /**
     * Throws IllegalArgumentException on first access if the argument is missing or is not an
     * ElectronicStampScreenType.
     */
    override val screenType: ElectronicStampScreenType by lazy {
        (this.arguments?.getSerializable("ElectronicStampScreenType") as? ElectronicStampScreenType
            ?: throw IllegalArgumentException("Expected ElectronicStampScreenType argument, but found none."))
    }

    /**
     * The getter reads onControl at each access, so declaring onControl below does not leave
     * navigator null during initialization.
     */
    override val navigator: (MainActivityControlType) -> Unit get() = onControl

    private val onControl: (MainActivityControlType) -> Unit = {
        MainActivityDirections.toControl(it).navigateFromFragment(
            fragment = this,
        )
    }
}
