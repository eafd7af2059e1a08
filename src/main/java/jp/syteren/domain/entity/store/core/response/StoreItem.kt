/*
 * Describes one store as decoded from a JSON response with Moshi, mapping each snake_case key to a
 * camelCase property. Every property is nullable, so an absent or null key yields null instead of
 * a decoding error.
 */
package jp.syteren.domain.entity.store.core.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this class's adapter at compile time, so annotation processing must run for
 * decoding to work.
 */
@JsonClass(generateAdapter = true)
data class StoreItem(
    @Json(name = "id") val id: Int?,
    @Json(name = "citizen_service") val citizenService: String?,
    @Json(name = "logo_img_url") val logoImgUrl: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "name_kana") val nameKana: String?,
    @Json(name = "floor_id") val floorId: Int?,
    @Json(name = "floor_name") val floorName: String?,
    @Json(name = "floor_level_id") val floorLevelId: Int?,
    @Json(name = "price_dinner_max") val priceDinnerMax: Int?,
    @Json(name = "price_dinner_min") val priceDinnerMin: Int?,
    @Json(name = "price_lunch_max") val priceLunchMax: Int?,
    @Json(name = "price_lunch_min") val priceLunchMin: Int?,
    @Json(name = "restaurant_categories") val restaurantCategories: List<Int>?,
    @Json(name = "restaurant_features") val restaurantFeatures: List<Int>?,
    @Json(name = "shop_categories") val shopCategories: List<Int>?,
    @Json(name = "type") val type: Int?
)
