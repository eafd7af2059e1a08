/*
 * Builds the navigation requests that leave the shop screen. One opens a store's detail search
 * screen with its storeId; the select-search and back actions take no arguments and are plain
 * ActionOnlyNavDirections around IDs from NavActionIds.
 */
package app.directions

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.nav.ids.NavActionIds

class ShopFragmentDirections private constructor() {
  private data class ActionShopFragmentToDetailSearchShopFragment(
    val storeId: Int,
  ) : NavDirections {
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The key matches the one DetailSearchShopFragmentArgs.fromBundle requires; a different
        // key here would make that call throw at the destination.
        result.putInt("storeId", this.storeId)
        return result
      }

    override val actionId: Int = NavActionIds.actionShopFragmentToDetailSearchShopFragment
  }

  companion object {
    fun toDetailSearchShop(storeId: Int): NavDirections = ActionShopFragmentToDetailSearchShopFragment(storeId)

    fun toSelectSearchShop(): NavDirections = ActionOnlyNavDirections(NavActionIds.actionShopFragmentToSelectSearchShop)

    fun toBack(): NavDirections = ActionOnlyNavDirections(NavActionIds.actionShopFragmentToBack)
  }
}
