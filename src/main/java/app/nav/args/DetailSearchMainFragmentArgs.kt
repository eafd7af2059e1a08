/*
 * Rebuilds the detail search screen's single required storeId from a Bundle, and throws
 * IllegalArgumentException when the key is absent.
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailSearchMainFragmentArgs(
    val storeId: Int,
) : NavArgs {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailSearchMainFragmentArgs {
            bundle.classLoader = DetailSearchMainFragmentArgs::class.java.classLoader
            val __storeId: Int
            // Without this check a missing key would silently become storeId 0, because getInt
            // defaults to 0.
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return DetailSearchMainFragmentArgs(__storeId)
        }
    }
}
