/*
 * Rebuilds the detail search shop screen's integer store ID from its navigation Bundle, and fails
 * fast when the key is absent.
 */
package app.directions

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailSearchShopFragmentArgs(
  val storeId: Int,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DetailSearchShopFragmentArgs {
      bundle.classLoader = DetailSearchShopFragmentArgs::class.java.classLoader
      val __storeId : Int
      // The key check matters because getInt returns 0 for a missing key, and that 0 would pass
      // silently as a store ID.
      if (bundle.containsKey("storeId")) {
        __storeId = bundle.getInt("storeId")
      } else {
        throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
      }
      return DetailSearchShopFragmentArgs(__storeId)
    }
  }
}
