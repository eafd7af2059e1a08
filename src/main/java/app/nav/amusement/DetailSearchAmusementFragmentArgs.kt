/*
 * Rebuilds the detail search screen's arguments from a Bundle. The "storeId" key is required, and
 * fromBundle throws IllegalArgumentException when it is absent instead of falling back to a
 * default.
 */
package app.nav.amusement

import android.os.Bundle
import androidx.navigation.NavArgs

public data class DetailSearchAmusementFragmentArgs(
  public val storeId: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DetailSearchAmusementFragmentArgs {
      // This sets the class loader on the caller's bundle itself, before any value is read.
      bundle.classLoader = DetailSearchAmusementFragmentArgs::class.java.classLoader
      val __storeId : Int
      if (bundle.containsKey("storeId")) {
        __storeId = bundle.getInt("storeId")
      } else {
        throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
      }
      return DetailSearchAmusementFragmentArgs(__storeId)
    }
  }
}
