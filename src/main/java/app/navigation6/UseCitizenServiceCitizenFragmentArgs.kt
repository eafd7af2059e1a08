/*
 * Rebuilds the storeId argument from a navigation Bundle and throws IllegalArgumentException when
 * the key is missing. DetailSearchCitizenFragmentDirections.toUseCitizenService writes this same
 * storeId key.
 */
package app.navigation6

import android.os.Bundle
import androidx.navigation.NavArgs

data class UseCitizenServiceCitizenFragmentArgs(
    val storeId: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UseCitizenServiceCitizenFragmentArgs {
      bundle.classLoader = UseCitizenServiceCitizenFragmentArgs::class.java.classLoader
      val __storeId : Int
      if (bundle.containsKey("storeId")) {
        __storeId = bundle.getInt("storeId")
      } else {
        throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
      }
      return UseCitizenServiceCitizenFragmentArgs(__storeId)
    }
  }
}
