/*
 * Turns the isWorker entry that the actionToMyPage factories write back into a typed value,
 * failing if it is absent.
 */
package navigation2

import android.os.Bundle
import androidx.navigation.NavArgs

public data class MyPageFragmentArgs(
  public val isWorker: Boolean
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(`bundle`: Bundle): MyPageFragmentArgs {
      // Set before reading so that Parcelable values could be unmarshalled with this app's
      // classes.
      bundle.setClassLoader(MyPageFragmentArgs::class.java.classLoader)
      val __isWorker : Boolean
      if (bundle.containsKey("isWorker")) {
        __isWorker = bundle.getBoolean("isWorker")
      } else {
        throw IllegalArgumentException("Required argument \"isWorker\" is missing and does not have an android:defaultValue")
      }
      return MyPageFragmentArgs(__isWorker)
    }
  }
}
