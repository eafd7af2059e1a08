/*
 * Holds the list response that Moshi parses; both lists are nullable, so a missing or null JSON
 * key gives null instead of an error.
 */
package jp.syteren.domain.entity.info.responce

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ResponseListInfo(
    @Json(
        name = "announcements"
    )
    val announcements: List<Announcement>?,
    @Json(
        name = "categories"
    )
    val categories: List<AnnouncementCategory>?
)
