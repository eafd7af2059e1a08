/*
 * Builds the coupon detail's navigation directions from an action id and named arguments.
 */
package app.ui.args

import app.navigation.directions.HomeDirections.directions
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType

/** Actions of the news' coupon detail (res/navigation/nav_store_kinds_c.xml). */
object CouponDetailsDirections {
    /**
     * Writes the same storeId and isPickup keys that StoreDetailArgs.fromBundle reads.
     */
    fun toStoreDetail(storeId: Int, pickup: Boolean) =
        directions(R.id.action_info_coupon_details_to_store_detail, "storeId" to storeId, "isPickup" to pickup)
    fun toElectronicStamp(screenType: ElectronicStampScreenType) =
        directions(R.id.action_info_coupon_details_to_electronic, "ElectronicStampScreenType" to screenType)
}
