package jp.syteren.domain.entity.info.responce

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * お知らせ情報 詳細
 */
@JsonClass(generateAdapter = true)
data class ResponseDetailInfo(
    @Json(name = "announcement")
    val announcement: AnnouncementDetail?
)
