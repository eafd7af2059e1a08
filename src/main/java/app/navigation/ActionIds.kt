package app.navigation

import jp.co.my.sunshine.city.R

/** Ids of the restaurant list's actions in nav_lists.xml. */
object ActionIds {
    val restaurantFragmentDefaultAction = R.id.action_search_restaurant_to_select_search_restaurant
    val actionRestaurantFragmentToDetailSearchRestaurantFragment = R.id.action_search_restaurant_to_detail
}
