/*
 * Builds the news list's directions and reads the list's own argument back from a bundle.
 */
package app.ui.args

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.core.dto.WebViewArgs

/** Directions from the news list (nav_info.xml). */
object ListDirections {
    /**
     * Packs the given name-value pairs into a bundle once, when constructed, and hands that bundle
     * to navigation with the action id.
     */
    private class Directions(override val actionId: Int, vararg args: Pair<String, Any?>) : NavDirections {
        override val arguments = bundleOf(*args)
    }

    fun actionToDetail(infoId: Int, isTicket: Boolean): NavDirections =
        Directions(R.id.action_info_list_to_info_detail, "id" to infoId, "isPickup" to isTicket)

    fun actionToWebView(couponType: Boolean, args: WebViewArgs, storeId: Int): NavDirections =
        Directions(R.id.action_info_list_to_info_web_view, "isPickup" to couponType, "webArgs" to args, "storeId" to storeId)
}

/** The news list's argument. */
data class ListArgs(val isPickup: Boolean) : androidx.navigation.NavArgs {
    companion object {
        /**
         * A bundle without isPickup yields false, as Bundle.getBoolean does for a missing key.
         */
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle) = ListArgs(bundle.getBoolean("isPickup"))
    }
}
