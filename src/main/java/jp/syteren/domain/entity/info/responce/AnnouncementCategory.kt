package jp.syteren.domain.entity.info.responce

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.random.Random

/**
 * お知らせ一覧検索 お知らせ種類
 */
@JsonClass(generateAdapter = true)
data class AnnouncementCategory(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "name")
    val name: String? = null
) {
    /**
     * ソートキー
     */
    val sortKey: Int = id ?: Random.nextInt()
}
