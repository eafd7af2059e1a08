/*
 * Moshi-decoded app-launch reply that carries a stamp card id and its AcquiredStamp entries, both
 * nullable.
 */
package jp.syteren.domain.entity.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseAppLaunch(
    @Json(name = "acquired_stamps") val acquiredStamps: List<AcquiredStamp>?,
    @Json(name = "stamp_card_id") val stampCardId: Int?
)
