/*
 * Builds the store detail's navigation directions, each pairing an action id with named arguments.
 */
package app.ui.args

import app.navigation.directions.HomeDirections.directions
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType

/** Actions of the news' store detail (res/navigation/nav_store_kinds_c.xml). */
object StoreDetailDirections {
    fun actionToStamp(type: ElectronicStampScreenType) =
        directions(R.id.action_info_store_detail_to_electronic_stamp, "ElectronicStampScreenType" to type)
    /**
     * The url parameter is written under the couponName key.
     */
    fun actionToCoupon(couponId: Int, isPickup: Boolean, url: String?) = directions(
        R.id.action_info_store_detail_to_coupon_details, "couponId" to couponId, "isPickup" to isPickup, "couponName" to url
    )
    /**
     * Carries no arguments.
     */
    fun actionToCouponDetail() = directions(R.id.action_info_store_detail_to_select_coupon)
    /**
     * The phone string goes to the floor web view action as its url argument.
     */
    fun actionToPhone(phone: String) = directions(R.id.action_info_store_detail_to_floor_web_view, "url" to phone)
}
