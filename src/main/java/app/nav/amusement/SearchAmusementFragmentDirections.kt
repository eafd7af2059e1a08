/*
 * Builds the one navigation request from the amusement search screen to detail search, carrying
 * the chosen store id.
 */
package app.nav.amusement

import amusement.AmusementActionIds
import android.os.Bundle
import androidx.navigation.NavDirections

public class SearchAmusementFragmentDirections private constructor() {
  public companion object {
    public fun toDetailSearch(storeId: Int): NavDirections =
        ActionSearchAmusementFragmentToDetailSearchAmusementFragment(storeId)
  }
  
  private data class ActionSearchAmusementFragmentToDetailSearchAmusementFragment(
    public val storeId: Int,
  ) : NavDirections {
    public override val actionId: Int = AmusementActionIds.toDetailSearchFromSearch
    
    /**
     * Each read returns a new Bundle that holds only "storeId", the key
     * DetailSearchAmusementFragmentArgs.fromBundle requires.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("storeId", this.storeId)
        return result
      }
  }
}
