/*
 * Gives names to the action ids of the store search, store detail, coupon and citizen-service
 * screens. Each value is an R.id constant read when the object is first used.
 */
package app.nav.ids

import jp.co.my.sunshine.city.R

/** Ids of the store actions in nav_store.xml and nav_store_kinds_b.xml. */
object NavActionIds {
    val detailSearchMain = R.id.action_search_main_to_store_detail
    val actionShopFragmentToDetailSearchShopFragment = R.id.action_search_shop_to_store_detail
    val actionShopFragmentToSelectSearchShop = R.id.action_search_shop_to_select_search_shop
    val actionShopFragmentToBack = R.id.action_search_shop_to_back
    val toDialogSearchMainDetails = R.id.action_store_detail_to_coupon_detail
    val floorWebView = R.id.action_store_detail_to_floor_map
    val useCitizenServiceSearch = R.id.action_store_detail_to_use_citizen_service
    val electronicStampScreen = R.id.action_store_detail_to_electronic_stamp
    /**
     * defaultAction holds the store detail's action to the coupon selection screen.
     */
    val defaultAction = R.id.action_store_detail_to_select_coupon
    /**
     * This id and nMainActivityFromStoreCoupon both leave the store flow for the main activity,
     * one from the citizen service use screen and one from the electronic coupon screen.
     */
    val nMainActivityFromUseCitizen = R.id.action_use_citizen_service_search_to_main
    /**
     * Returns from the details dialog to the main search detail screen.
     */
    val detailSearchMainFromDialog = R.id.action_dialogSearchMainDetailsFragment_to_detailSearchMainFragment
    val storeMainCouponElectronic = R.id.action_dialogSearchMainDetailsFragment_to_storeMainCouponElectronicFragment
    val nMainActivityFromStoreCoupon = R.id.action_storeMainCouponElectronicFragment_to_nav_main_activity
}
