/*
 * Resource ids the QR store screens navigate by: one graph id and the actions between the store
 * detail, coupon, stamp and citizen service screens.
 */
package deeplinkresources

import jp.co.my.sunshine.city.R

/** Ids of the QR store screens' graph and actions (res/navigation/nav_deep_link_store.xml). */
object ActionIds {
    val navGraph = R.id.deep_link_store_navigation
    /**
     * Holds the same id as navGraph, so both name the deep link store graph.
     */
    val useCitizenServiceGraph = R.id.deep_link_store_navigation
    /**
     * Points at the store detail's action to the coupon used screen.
     */
    val actionDeepLinkStoreDetailFragmentDefault = R.id.action_deep_link_store_detail_to_coupon_used
    val actionDeepLinkStoreDetailFragmentToNavFloorWebView = R.id.action_deep_link_store_detail_to_floor_web_view
    val actionDeepLinkStoreDetailFragmentToUseCitizenServiceDeepLinkFragment = R.id.action_deep_link_store_detail_to_use_citizen_service
    val actionDeepLinkStoreDetailFragmentToDialogDeepLinkCouponDetailsFragment = R.id.action_deep_link_store_detail_to_coupon_details
    val actionDeepLinkStoreDetailFragmentToNavElectronicStamp = R.id.action_deep_link_store_detail_to_electronic_stamp
    val actionDialogDeepLinkCouponDetailsFragmentToDeepLinkCouponElectronicFragment = R.id.action_deep_link_coupon_details_to_electronic
    /**
     * Both this and the next id lead from their screens to the main activity.
     */
    val actionDeepLinkCouponElectronicFragmentToNavMainActivity = R.id.action_deep_link_coupon_electronic_to_main_activity
    val actionUseCitizenServiceDeepLinkFragmentToNavMainActivity = R.id.action_use_citizen_service_deep_link_to_main_activity
}
