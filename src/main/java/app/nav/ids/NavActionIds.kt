package app.nav.ids

import jp.co.my.sunshine.city.R

/** Ids of the store actions in nav_store.xml. */
object NavActionIds {
    val detailSearchMain = R.id.action_search_main_to_store_detail
    val actionShopFragmentToDetailSearchShopFragment = R.id.action_search_shop_to_store_detail
    val actionShopFragmentToSelectSearchShop = R.id.action_search_shop_to_select_search_shop
    val actionShopFragmentToBack = R.id.action_search_shop_to_back
}
