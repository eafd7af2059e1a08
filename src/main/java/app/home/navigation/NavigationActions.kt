/*
 * Builds the NavDirections for the home screen's actions. home and scanQr carry only an action id.
 * The others go through HomeDirections.directions, which packs the named pairs into a Bundle under
 * the keys the destinations read.
 */
package app.home.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.directions.HomeDirections.directions
import jp.co.my.sunshine.city.R

/** The home screen's navigation actions (ids of the actions in nav_global's homeFragment). */
object NavigationActions {
    fun home(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_tutorial)
    fun scanQr(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_scan_qr)
    fun toStoreDetail(storeId: Int) = directions(R.id.action_home_to_store_detail, "storeId" to storeId)
    /**
     * The store name goes in under the "couponName" key, and a null name is stored as a null
     * entry.
     */
    fun couponDetail(couponId: Int, storeName: String?) =
        directions(R.id.action_home_to_coupon_detail, "couponId" to couponId, "couponName" to storeName)
    /**
     * fromHome reaches the my page screen as a Boolean argument.
     */
    fun myPage(fromHome: Boolean) = directions(R.id.action_home_to_my_page, "fromHome" to fromHome)
}
