/*
 * Rebuilds the single required storeId argument from a Bundle. fromBundle checks for the key
 * before reading, because Bundle.getInt would quietly return 0 for a missing key. A missing key
 * throws IllegalArgumentException instead.
 */
package app.navigation6

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailSearchCitizenFragmentArgs(
    val storeId: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DetailSearchCitizenFragmentArgs {
      bundle.classLoader = DetailSearchCitizenFragmentArgs::class.java.classLoader
      val __storeId : Int
      if (bundle.containsKey("storeId")) {
        __storeId = bundle.getInt("storeId")
      } else {
        throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
      }
      return DetailSearchCitizenFragmentArgs(__storeId)
    }
  }
}
