/*
 * Rebuilds the citizen service screen's arguments from a Bundle, reading the Int under "storeId"
 * that AmusementDetailSearchDirections.toCitizenService writes.
 */
package app.nav.amusement

import android.os.Bundle
import androidx.navigation.NavArgs

public data class UseCitizenServiceAmusementFragmentArgs(
  public val storeId: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UseCitizenServiceAmusementFragmentArgs {
      // The bundle passed in is changed in place by this call. A bundle without "storeId" then
      // makes fromBundle throw IllegalArgumentException.
      bundle.classLoader = UseCitizenServiceAmusementFragmentArgs::class.java.classLoader
      val __storeId : Int
      if (bundle.containsKey("storeId")) {
        __storeId = bundle.getInt("storeId")
      } else {
        throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
      }
      return UseCitizenServiceAmusementFragmentArgs(__storeId)
    }
  }
}
