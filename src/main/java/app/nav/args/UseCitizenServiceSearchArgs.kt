/*
 * Rebuilds the citizen service search screen's single required storeId from a Bundle, and throws
 * IllegalArgumentException when the key is missing.
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavArgs

public data class UseCitizenServiceSearchArgs(
    public val storeId: Int,
) : NavArgs {
    override fun toString(): String = "UseCitizenServiceSearchFragmentArgs(storeId=$storeId)"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): UseCitizenServiceSearchArgs {
            bundle.classLoader = UseCitizenServiceSearchArgs::class.java.classLoader
            val __storeId: Int
            // The containsKey check keeps a missing key from being read as storeId 0, which getInt
            // would return by default.
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return UseCitizenServiceSearchArgs(__storeId)
        }
    }
}
