/*
 * Builds three actions. One goes to the store detail destination carrying storeId. The other two,
 * toSelectSearchCitizen and toBack, carry no arguments and are ActionOnlyNavDirections with an
 * empty Bundle.
 */
package app.navigation6

import android.os.Bundle
import app.navigation_ids.NavigationIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Each action's id comes from actionId and its argument Bundle from arguments. Callers only see NavDirections.
 */
class SearchFavoriteFragmentDirections private constructor() {
  private class ActionToDetailSearchCitizen(
    val storeId: Int
  ) : NavDirections {
    /**
     * Unlike the other action classes, actionId is stored once when the action is created rather
     * than read from NavigationIds on every access.
     */
    override val actionId: Int = NavigationIds.actionSearchFavoriteFragmentToDetailSearchCitizenFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // Uses the storeId key that DetailSearchCitizenFragmentArgs.fromBundle demands.
      result.putInt("storeId", this.storeId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToDetailSearchCitizen) return false
      if (this.storeId != other.storeId) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // Example: storeId 42 hashes to 42.
      var result = storeId
      return result
    }

    override fun toString(): String =
        """ActionSearchFavoriteFragmentToDetailSearchCitizenFragment(storeId=${this.storeId})"""
  }

  companion object {
    fun toDetailSearchCitizen(storeId: Int): NavDirections = ActionToDetailSearchCitizen(storeId)

    fun toSelectSearchCitizen(): NavDirections = ActionOnlyNavDirections(NavigationIds.actionSearchFavoriteFragmentToSelectSearchCitizen)

    fun toBack(): NavDirections = ActionOnlyNavDirections(NavigationIds.actionSearchFavoriteFragmentToBack)
  }
}
