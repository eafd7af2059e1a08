/*
 * Holds one store's detail as parsed from JSON through a Moshi-generated adapter and stored as a
 * Realm model keyed by id. Every field is nullable and defaults to null, so missing keys leave a
 * field unset. The derived members read only the coupons, citizenService and isFavorite fields to
 * decide which tabs to show, whether any benefit exists, and which favorite icon to use.
 */
package jp.syteren.domain.entity.core.store.response

import io.realm.annotations.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.realm.RealmList
import io.realm.RealmModel
import jp.syteren.domain.entity.core.annotation.RealmData
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.coupon.type.CouponTopRightIconType
import jp.syteren.domain.entity.core.store.type.StoreTabType

@RealmData
@JsonClass(generateAdapter = true)
data class StoreDetail(
    @PrimaryKey @Json(name = "id") var id: Int? = null,
    @Json(name = "business_hours") var businessHours: String? = null,
    @Json(name = "citizen_service") var citizenService: CitizenService? = null,
    @Json(name = "coupons") var coupons: RealmList<Coupon>? = null,
    @Json(name = "floor") var floor: String? = null,
    @Json(name = "floor_map_url") var floorMapUrl: String? = null,
    @Json(name = "genre") var genre: String? = null,
    @Json(name = "img_urls") var imgUrls: RealmList<String>? = null,
    @Json(name = "urls") var urls: RealmList<String>? = null,
    @Json(name = "is_favorite") var isFavorite: Boolean? = null,
    @Json(name = "logo_img_url") var logoImgUrl: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "name_kana") var nameKana: String? = null,
    @Json(name = "note") var note: String? = null,
    @Json(name = "price") var price: String? = null,
    @Json(name = "restaurant_features") var restaurantFeatures: RealmList<Int>? = null,
    @Json(name = "tel") var tel: String? = null
) : RealmModel {

    // Returns null when no more than one tab would be shown
    val storeDetailTabList: List<StoreTabType>?
        get() {
            // Tabs are added in the declaration order of StoreTabType values.
            val list = mutableListOf<StoreTabType>()
            StoreTabType.values().forEach {
                val isEnable = when (it) {
                    // The detail tab is always enabled, so the list holds at least one entry.
                    StoreTabType.StoreDetail -> true
                    // A null coupon list counts the same as an empty one, so the tab is disabled.
                    StoreTabType.Coupon -> coupons?.isNotEmpty() ?: false
                    StoreTabType.CitizenService -> citizenService != null
                }
                if (isEnable) {
                    list.add(it)
                }
            }
            // Example: with no coupons and no citizen service, the list is [StoreDetail] and null
            // is returned. With one coupon it becomes [StoreDetail, Coupon].
            return if (list.size > 1) list else null
        }

    /**
     * Elvis binds tighter than ||, so this means (coupons non-empty) or (citizen service present),
     * with null coupons read as false.
     */
    fun isExistBenefit() = coupons?.isNotEmpty() ?: false || citizenService != null

    /**
     * A null isFavorite is treated as not favorite.
     */
    fun isFavoriteType() = if (isFavorite ?: false) {
        CouponTopRightIconType.Favorite
    } else {
        CouponTopRightIconType.UnFavorite
    }
}
