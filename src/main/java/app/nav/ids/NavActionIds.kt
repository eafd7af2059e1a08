package app.nav.ids

import jp.co.my.sunshine.city.R

/** Ids of the keyword-search actions in nav_store.xml. */
object NavActionIds {
    val detailSearchMain = R.id.action_search_main_to_store_detail
}
