/*
 * Shows the restaurant electronic stamp screen, taking its screen type from the fragment arguments
 * and opening the main activity through the generated navigation directions.
 */
package jp.syteren.presentation.view.store.restaurant.fragment

import app.restaurant.navigation.StoreRestaurantElectronicDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.presentation.view.core.fragment.electronicStamp.ElectronicStampFragment
import navigation.navigateFromFragment

/** @see ElectronicStampFragment */
internal class StoreRestaurantElectronicFragment : ElectronicStampFragment() {
    /** @see ElectronicStampFragment.getScreenType */
    override val screenType: ElectronicStampScreenType by lazy {
        // Read lazily on first access, so the arguments must hold an ElectronicStampScreenType
        // under this key by then.
        arguments?.getSerializable("ElectronicStampScreenType")
                // The safe cast turns a wrongly typed value into null, so it ends in the same
                // IllegalArgumentException as a missing one.
                as? ElectronicStampScreenType
            ?: throw IllegalArgumentException("Expected ElectronicStampScreenType argument, but found none.")
    }

    /** @see ElectronicStampFragment.getNavigator */
    override val navigator: (MainActivityControlType) -> Unit = { navigationTo ->
        StoreRestaurantElectronicDirections.toMainActivity(
            navigationTo
        ).navigateFromFragment(this)
    }
}
