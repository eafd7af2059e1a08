/*
 * Moshi-deserialized detail of one announcement, with every field nullable. It can be reduced to a
 * list-style Announcement, and it formats its two display dates into one range string.
 */
package jp.syteren.domain.entity.info.responce

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnnouncementDetail(
    @Json(name = "category")
    val category: String?,
    @Json(name = "date_displayed_from")
    val dateDisplayedFrom: String?,
    @Json(name = "date_displayed_to")
    val dateDisplayedTo: String?,
    @Json(name = "file")
    val file: String?,
    @Json(name = "file_title")
    val fileTitle: String?,
    @Json(name = "floor_name")
    val floorName: String?,
    @Json(name = "images")
    val images: List<String>?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "store_id")
    val storeId: Int?,
    @Json(name = "store_kana_name")
    val storeKanaName: String?,
    @Json(name = "store_logo")
    val storeLogo: String?,
    @Json(name = "store_name")
    val storeName: String?,
    @Json(name = "store_tel")
    val storeTel: String?,
    @Json(name = "text")
    val text: String?,
    @Json(name = "url")
    val url: String?
) {

    /**
     * Only name and storeName are carried over, so id is null and the result's sortKey is random.
     */
    fun convertListItem(): Announcement =
        Announcement(
            name = name,
            storeName = storeName
        )

    /**
     * Yields null unless both dates are present. For example, from "A" and to "B" give "A〜B", with
     * the to-date as it.
     */
    fun dateDisplayed(): String? = dateDisplayedTo?.let {
        dateDisplayedFrom?.let { from ->
            "$from〜" + it
        }
    }
}
