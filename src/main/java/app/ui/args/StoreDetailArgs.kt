/*
 * Reads the store detail's arguments from a navigation bundle.
 */
package app.ui.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the news' store detail (InfoStoreDetailFragment). */
data class StoreDetailArgs(val storeId: Int, val isPickup: Boolean) : NavArgs {
    companion object {
        /**
         * Missing keys read as 0 and false, the Bundle defaults.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StoreDetailArgs(bundle.getInt("storeId"), bundle.getBoolean("isPickup"))
    }
}
