/*
 * Moshi-decoded challenge options that hold only a nullable winners limit.
 */
package jp.syteren.domain.entity.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeOptions(
    @Json(name = "winners_limit") val winnersLimit: Int?
)
