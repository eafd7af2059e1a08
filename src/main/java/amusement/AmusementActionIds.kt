/*
 * Gathers the R.id action ids that the amusement search, detail, coupon and citizen-service
 * screens navigate with, so callers refer to them by one name.
 */
package amusement

import jp.co.my.sunshine.city.R

/** Ids of the amusement list and detail screens' actions in nav_lists.xml and nav_store_kinds_a.xml. */
object AmusementActionIds {
    val toDetailSearchFromSearch = R.id.action_search_amusement_to_detail
    /**
     * The next five ids are actions whose resource names start from detailSearchAmusementFragment.
     */
    val toDialogAmusementDetails = R.id.action_detailSearchAmusementFragment_to_dialogAmusementDetailsFragment
    val toTopScreen = R.id.action_detailSearchAmusementFragment_to_select_coupon
    val toElectronicStamp = R.id.action_detailSearchAmusementFragment_to_navElectoricStamp
    val toFloorWebView = R.id.action_detailSearchAmusementFragment_to_navFloorWebView
    val toUseCitizenService = R.id.action_detailSearchAmusementFragment_to_useCitizenServiceAmusementFragment
    /**
     * The remaining ids are actions starting from the details dialog, the electronic coupon screen
     * and the citizen-service screen.
     */
    val toDetailSearchFromDialog = R.id.action_dialogAmusementDetailsFragment_to_detailSearchAmusementFragment
    val toElectronicStampFromDialog = R.id.action_dialogAmusementDetailsFragment_to_storeAmusementCouponElectronicFragment
    val toMainActivityFromCoupon = R.id.action_storeAmusementCouponElectronicFragment_to_navMainActivity
    val toMainActivityFromUseCitizen = R.id.action_useCitizenServiceAmusementFragment_to_navMainActivity
}
