/*
 * Resource ids the news screens navigate by: each value is a generated R.id constant, read from
 * code so callers need not write the id inline.
 */
package app.ui.args

import jp.co.my.sunshine.city.R

/** Ids of the news screens' actions (res/navigation/nav_info.xml). */
object ActionIds {
    val actionDetailInfoFragmentToNavInfoStoreDetail = R.id.action_info_detail_to_store_detail
    val actionDetailInfoFragmentToNavWebViewWithChrome = R.id.action_info_detail_to_web_view
    val actionDetailInfoWebViewFragmentToNavInfoStoreDetail = R.id.action_info_web_view_to_store_detail
    /**
     * This one is a graph id, not an action id.
     */
    val navGraphId = R.id.infoStoreDetailNavGraph
    val actionUseCitizenServiceInfoFragmentToNavMainActivity = R.id.action_use_citizen_service_info_to_main_activity
}
