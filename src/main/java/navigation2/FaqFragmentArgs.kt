/*
 * Reads the required isWorker flag from an argument Bundle into a value object.
 */
package navigation2

import android.os.Bundle
import androidx.navigation.NavArgs

public data class FaqFragmentArgs(
  public val isWorker: Boolean
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(`bundle`: Bundle): FaqFragmentArgs {
      bundle.setClassLoader(FaqFragmentArgs::class.java.classLoader)
      val __isWorker : Boolean
      // getBoolean would return false for an absent key, so without this check a missing argument
      // would silently read as false.
      if (bundle.containsKey("isWorker")) {
        __isWorker = bundle.getBoolean("isWorker")
      } else {
        throw IllegalArgumentException("Required argument \"isWorker\" is missing and does not have an android:defaultValue")
      }
      return FaqFragmentArgs(__isWorker)
    }
  }
}
