/*
 * Moshi-decoded stamp entry whose fields are all nullable, so a key missing from the JSON becomes
 * null instead of failing the decode.
 */
package jp.syteren.domain.entity.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcquiredStamp(
    @Json(name = "has_acquired") val hasAcquired: Boolean?,
    @Json(name = "id") val id: Int?,
    @Json(name = "is_reward") val isReward: Boolean?,
    @Json(name = "needs_animation_execution") val needsAnimationExecution: Boolean?,
    @Json(name = "position") val position: Int?
)
