/*
 * Describes one stamp entry parsed from JSON by a Moshi-generated adapter, with snake_case keys
 * mapped to properties.
 */
package jp.syteren.domain.entity.core.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so absent keys become null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class Stamp (
    @Json(name = "id")
    val id: Int?,
    @Json(name = "position")
    val position: Int?,
    @Json(name = "is_reward")
    val isReward: Boolean?,
    @Json(name = "has_acquired")
    val hasAcquired: Boolean?,
    @Json(name = "needs_animation_execution")
    val needsAnimationExecution: Boolean?
)
