package amusement

import jp.co.my.sunshine.city.R

/** Ids of the amusement list's actions in nav_lists.xml. */
object AmusementActionIds {
    val toDetailSearchFromSearch = R.id.action_search_amusement_to_detail
}
