package app.navigation_ids

import jp.co.my.sunshine.city.R

/** Ids of the citizen-service list's actions in nav_lists.xml. */
object NavigationIds {
    val actionSearchFavoriteFragmentToDetailSearchCitizenFragment = R.id.action_search_citizen_to_detail
    val actionSearchFavoriteFragmentToSelectSearchCitizen = R.id.action_search_citizen_to_select_search_citizen
    val actionSearchFavoriteFragmentToBack = R.id.action_search_citizen_to_back
}
