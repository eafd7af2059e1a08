/*
 * Turns home-screen destinations into NavDirections. Each builder pairs an action id with argument
 * names and values, and directions packs them into a Bundle that the navigation component hands to
 * the destination. NavigationActions and StampGiftStoreNavigator also build through directions,
 * the latter with an action id not listed here.
 */
package app.navigation.directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.core.dto.WebViewArgs
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType

/** Directions from the home screen (actions of homeFragment in nav_global). */
object HomeDirections {
    /**
     * A plain NavDirections holding a fixed action id and Bundle; being private, callers only see
     * the interface.
     */
    private class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections

    /**
     * bundleOf picks the Bundle put method by each value's runtime type. A type it does not
     * support throws IllegalArgumentException when the directions are built. With no pairs, the
     * Bundle is empty.
     */
    fun directions(actionId: Int, vararg args: Pair<String, Any?>): NavDirections =
        Directions(actionId, bundleOf(*args))

    fun toKeywordSearch(keyword: String) = directions(R.id.action_home_to_search_main, "inputtedSearchText" to keyword)
    fun toSearchCitizen() = directions(R.id.action_home_to_search_citizen)
    fun toSearchShop() = directions(R.id.action_home_to_search_shop)
    fun toSearchAmusement() = directions(R.id.action_home_to_search_amusement)
    fun toSearchRestaurant() = directions(R.id.action_home_to_search_restaurant)
    fun toSearchFavorite() = directions(R.id.action_home_to_search_favorite)
    fun toInfo(isPickup: Boolean) = directions(R.id.action_home_to_info_list, "isPickup" to isPickup)
    fun toInfoNative(announcementId: Int, trackPageView: Boolean) = directions(
        R.id.action_home_to_info_detail, "id" to announcementId, "trackPageView" to trackPageView
    )
    /**
     * webViewArgs must be a type bundleOf accepts, such as Parcelable or Serializable, or building
     * these directions throws.
     */
    fun toInfoWebView(trackPageView: Boolean, webViewArgs: WebViewArgs, storeId: Int) = directions(
        R.id.action_home_to_info_web_view,
        "trackPageView" to trackPageView, "webArgs" to webViewArgs, "storeId" to storeId
    )
    /**
     * The screen type is stored under the key "ElectronicStampScreenType", which matches its type
     * name.
     */
    fun toElectronicStamp(type: ElectronicStampScreenType) =
        directions(R.id.action_home_to_electronic_stamp, "ElectronicStampScreenType" to type)
    /**
     * The rally stamp shares the electronic stamp action and argument key, so only the type passed
     * tells the two apart.
     */
    fun toRallyStamp(type: ElectronicStampScreenType) = toElectronicStamp(type)
    fun toAquarium() = directions(R.id.action_home_to_aquarium)
    fun toStamp(stampCardId: Int, stampCardTitle: String) =
        directions(R.id.action_home_to_stamp_gift, "stampCardId" to stampCardId, "stampCardTitle" to stampCardTitle)
    /**
     * Uses the same action and keys as NavigationActions.couponDetail, again with the store name
     * under "couponName".
     */
    fun toCouponDetail(couponId: Int, storeName: String?) =
        directions(R.id.action_home_to_coupon_detail, "couponId" to couponId, "couponName" to storeName)
    fun toSelectCouponDialog() = directions(R.id.action_home_to_select_coupon)
    fun toCouponFavorite() = directions(R.id.action_home_to_coupon_favorite)
}
