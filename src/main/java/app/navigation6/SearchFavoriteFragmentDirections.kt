package app.navigation6

import android.os.Bundle
import app.navigation_ids.NavigationIds
import navigation.a_2
import navigation.s_2

/**
 * Each action's id comes from e() and its argument Bundle from d(). Callers only see s_2.
 */
class SearchFavoriteFragmentDirections private constructor() {
  private class ActionToDetailSearchCitizen(
    val storeId: Int
  ) : s_2 {
    override fun e(): Int = NavigationIds.actionSearchFavoriteFragmentToDetailSearchCitizenFragment

    override fun d(): Bundle {
      val result = Bundle()
      // This is the key that DetailSearchCitizenFragmentArgs.fromBundle requires. Renaming it on
      // one side makes that reader throw.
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

    /**
     * The hash is storeId itself, which is consistent with equals comparing only storeId.
     */
    override fun hashCode(): Int {
      var result = storeId
      return result
    }

    override fun toString(): String =
        """ActionSearchFavoriteFragmentToDetailSearchCitizenFragment(storeId=${this.storeId})"""
  }

  companion object {
    fun toDetailSearchCitizen(storeId: Int): s_2 = ActionToDetailSearchCitizen(storeId)

    fun toBack(): s_2 = a_2(NavigationIds.actionSearchFavoriteFragmentToBack)
  }
}
