/*
 * Moshi-deserialized announcement list item whose fields all default to null when their JSON keys
 * are absent, exposed through the NewsEntity getters. sortKey uses id when present and otherwise a
 * random Int, so items without an id get an arbitrary key. It is declared in the body, so it is
 * left out of equals and hashCode, and copy recomputes it.
 */
package jp.syteren.domain.entity.info.responce

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.syteren.domain.entity.core.response.NewsEntity
import kotlin.random.Random

/**
 * お知らせ一覧検索
 */
@JsonClass(generateAdapter = true)
data class Announcement(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "category")
    val category: Int? = null,
    @Json(name = "date_displayed_from")
    val dateDisplayedFrom: String? = null,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "webview_url")
    val webviewUrl: String? = null,
    @Json(name = "store_id")
    val storeId: Int? = null,
    @Json(name = "store_name")
    val storeName: String? = null
) : NewsEntity {
    /**
     * ソートキー
     */
    val sortKey: Int = id ?: Random.nextInt()

    /**
     * お知らせ情報ID
     */
    override fun id() = id

    /**
     * Returns the title read from the JSON name key, or null.
     */
    override fun name() = name

    /**
     * 店舗ID
     */
    override fun storeId() = storeId

    /**
     * 店舗名
     */
    override fun storeName() = storeName
}
