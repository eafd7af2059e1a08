/*
 * Reads the list search screen's two optional arguments from a Bundle. Each falls back to the same
 * default as the constructor, so an empty Bundle gives the same object as ListSearchMainArgs().
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ListSearchMainArgs(
    public val inputtedSearchText: String = "",
    public val storeId: Int = -1,
) : NavArgs {
    override fun toString(): String =
            "ListSearchMainFragmentArgs(inputtedSearchText=$inputtedSearchText, storeId=$storeId)"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ListSearchMainArgs {
            bundle.classLoader = ListSearchMainArgs::class.java.classLoader
            val __inputtedSearchText: String?
            if (bundle.containsKey("inputtedSearchText")) {
                __inputtedSearchText = bundle.getString("inputtedSearchText")
                // An absent key falls back to the default, but a present key holding null is
                // rejected, because inputtedSearchText is non-null.
                if (__inputtedSearchText == null) {
                    throw IllegalArgumentException("Argument \"inputtedSearchText\" is marked as non-null but was passed a null value.")
                }
            } else {
                __inputtedSearchText = ""
            }
            val __storeId: Int
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                // -1 mirrors the constructor default, so the two must be changed together to keep
                // fromBundle and direct construction consistent.
                __storeId = -1
            }
            return ListSearchMainArgs(__inputtedSearchText, __storeId)
        }
    }
}
