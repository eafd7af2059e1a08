package app.navigation

import jp.co.my.sunshine.city.R

/** Ids of the favourite list's actions in nav_lists.xml. */
object NavigationActionIds {
    val actionSearchFavoriteFragmentToDetailSearchFavoriteFragment = R.id.action_search_favorite_to_detail
    val actionSearchFavoriteFragmentWithoutArguments = R.id.action_search_favorite_to_select_search_favorite
}
