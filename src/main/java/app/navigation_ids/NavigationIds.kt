/*
 * Names the action ids of the citizen service search, its detail screen and details dialog, and
 * the electronic coupon screen. Each value is an R.id constant read when the object is first used.
 */
package app.navigation_ids

import jp.co.my.sunshine.city.R

/** Ids of the citizen service store actions in nav_lists.xml and nav_store_kinds_b.xml. */
object NavigationIds {
    val actionDetailSearchCitizenFragmentToDialogCitizenDetailsFragment = R.id.action_detailSearchCitizenFragment_to_dialogCitizenDetailsFragment
    /**
     * Leads from the citizen service detail to the floor map web view.
     */
    val actionDetailSearchCitizenFragmentToNavFloorWebView = R.id.action_detailSearchCitizenFragment_to_nav_floor_web_view
    val actionDetailSearchCitizenFragmentToUseCitizenServiceCitizenFragment = R.id.action_detailSearchCitizenFragment_to_useCitizenServiceCitizenFragment
    val actionDetailSearchCitizenFragmentToNavElectronicStamp = R.id.action_detailSearchCitizenFragment_to_nav_electronic_stamp
    /**
     * Holds the detail screen's action to the coupon selection screen.
     */
    val actionDetailSearchCitizenFragmentToBack = R.id.action_detailSearchCitizenFragment_to_select_coupon
    val actionDialogCitizenDetailsFragmentToDetailSearchCitizenFragment = R.id.action_dialogCitizenDetailsFragment_to_detailSearchCitizenFragment
    val actionDialogCitizenDetailsFragmentToStoreCitizenCouponElectronicFragment = R.id.action_dialogCitizenDetailsFragment_to_storeCitizenCouponElectronicFragment
    /**
     * Leaves the citizen flow for the main activity from the electronic coupon screen.
     */
    val actionStoreCitizenCouponElectronicFragmentToNavMainActivity = R.id.action_storeCitizenCouponElectronicFragment_to_nav_main_activity
    /**
     * This value and the two below hold the citizen search screen's actions: to its detail, to the
     * selection search, and back.
     */
    val actionSearchFavoriteFragmentToDetailSearchCitizenFragment = R.id.action_search_citizen_to_detail
    val actionSearchFavoriteFragmentToSelectSearchCitizen = R.id.action_search_citizen_to_select_search_citizen
    val actionSearchFavoriteFragmentToBack = R.id.action_search_citizen_to_back
}
