/*
 * Reads the citizen service shop screen's arguments back out of a Bundle; storeId is the only
 * value and has no default.
 */
package app.directions

import android.os.Bundle
import androidx.navigation.NavArgs

public data class UseCitizenServiceShopFragmentArgs(
  public val storeId: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UseCitizenServiceShopFragmentArgs {
      bundle.classLoader = UseCitizenServiceShopFragmentArgs::class.java.classLoader
      val __storeId : Int
      // getInt returns 0 for a missing key, so the key's presence is checked first and a missing
      // storeId fails loudly instead.
      if (bundle.containsKey("storeId")) {
        __storeId = bundle.getInt("storeId")
      } else {
        throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
      }
      return UseCitizenServiceShopFragmentArgs(__storeId)
    }
  }
}
