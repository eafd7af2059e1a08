/*
 * Collects the shop detail flow's navigation action ids as named properties. Each property only
 * reads an R.id value, so the navigation graph decides where each action leads.
 */
package navigation

import jp.co.my.sunshine.city.R

/** Ids of the shop detail screens' actions (res/navigation/nav_store_kinds_a.xml). */
object NavActionIds {
    val actionDetailSearchShopFragmentToDialogShopDetailsFragment = R.id.action_detailSearchShopFragment_to_dialogShopDetailsFragment
    /**
     * The name says "back", but the value is the id of the select_coupon action.
     */
    val actionDetailSearchShopFragmentToBack = R.id.action_detailSearchShopFragment_to_select_coupon
    val actionDetailSearchShopFragmentToNavElectoricStamp = R.id.action_detailSearchShopFragment_to_navElectoricStamp
    val actionDetailSearchShopFragmentToNavFloorWebView = R.id.action_detailSearchShopFragment_to_navFloorWebView
    val actionDetailSearchShopFragmentToUseCitizenServiceShopFragment = R.id.action_detailSearchShopFragment_to_useCitizenServiceShopFragment
    /**
     * This is the reverse of actionDetailSearchShopFragmentToDialogShopDetailsFragment.
     */
    val actionDialogShopDetailsFragmentToDetailSearchShopFragment = R.id.action_dialogShopDetailsFragment_to_detailSearchShopFragment
    val actionDialogShopDetailsFragmentToStoreShopCouponElectronicFragment = R.id.action_dialogShopDetailsFragment_to_storeShopCouponElectronicFragment
    /**
     * These last two names use underscores, unlike the others; callers must use them as written.
     */
    val action_storeShopCouponElectronicFragment_to_navMainActivity = R.id.action_storeShopCouponElectronicFragment_to_navMainActivity
    val action_useCitizenServiceShopFragment_to_navMainActivity = R.id.action_useCitizenServiceShopFragment_to_navMainActivity
}
