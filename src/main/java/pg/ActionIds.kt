/*
 * Names the stamp gift flow's action ids after the screen they leave from.
 * couponDetailToMainActivity, storeDetailsToDefaultScreen and useCitizenServiceToMainActivity all
 * read the same action_stamp_gift_to_home id.
 */
package pg

import jp.co.my.sunshine.city.R

/** Ids of the stamp gift screens' actions (res/navigation/nav_stamp.xml). */
object ActionIds {
    val listStampToCouponDetail = R.id.action_stamp_gift_to_coupon_detail
    val couponDetailToStoreDetails = R.id.action_stamp_gift_coupon_detail_to_store_details
    val couponDetailToMainActivity = R.id.action_stamp_gift_to_home
    /**
     * This goes the opposite way to couponDetailToStoreDetails.
     */
    val storeDetailsToCouponDetail = R.id.action_stamp_gift_store_details_to_coupon_detail
    val storeDetailsToDefaultScreen = R.id.action_stamp_gift_to_home
    val storeDetailsToFloorWebView = R.id.action_stamp_gift_store_details_to_floor_web_view
    val storeDetailsToUseCitizenService = R.id.action_stamp_gift_store_details_to_use_citizen_service
    val storeDetailsToElectronicStamp = R.id.action_stamp_gift_store_details_to_electronic_stamp
    val useCitizenServiceToMainActivity = R.id.action_stamp_gift_to_home
}
