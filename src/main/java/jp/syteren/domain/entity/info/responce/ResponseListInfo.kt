package jp.syteren.domain.entity.info.responce

import oa.e_2
import oa.g_2

@g_2(
    generateAdapter = true
)
/**
 * Both lists are nullable, so callers must handle null separately from an empty list.
 */
data class ResponseListInfo(
    @e_2(
        name = "announcements"
    )
    val announcements: List<Announcement>?,
    @e_2(
        name = "categories"
    )
    val categories: List<AnnouncementCategory>?
)
