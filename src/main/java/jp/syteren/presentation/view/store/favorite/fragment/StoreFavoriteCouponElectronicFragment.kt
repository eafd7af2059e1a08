/*
 * Shows the electronic stamp screen for favourites, using the screen type from the fragment's
 * arguments. A MainActivityControlType chosen by the base screen navigates to the main activity
 * destination.
 */
package jp.syteren.presentation.view.store.favorite.fragment

import app.favorite.navigation.StoreFavoriteCouponElectronicFragmentDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.presentation.view.core.fragment.electronicStamp.ElectronicStampFragment
import navigation.navigateFromFragment

class StoreFavoriteCouponElectronicFragment : ElectronicStampFragment() {
  /**
   * Lazy, so a missing or wrongly typed argument throws IllegalArgumentException on the first read
   * of screenType, not when the fragment is created.
   */
  private val stampScreenType by lazy {
    arguments?.getSerializable("ElectronicStampScreenType") as? ElectronicStampScreenType
        ?: throw IllegalArgumentException("Expected ElectronicStampScreenType argument, but found none.")
  }
  private val onControlTypeSelected: (MainActivityControlType) -> Unit = {
    navigateFromFragment(StoreFavoriteCouponElectronicFragmentDirections.actionToNavMainActivity(it), this)
  }
  
  override val screenType: ElectronicStampScreenType get() = stampScreenType
  override val navigator: (MainActivityControlType) -> Unit get() = onControlTypeSelected
}
