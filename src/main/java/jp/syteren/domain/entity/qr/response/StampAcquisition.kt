/*
 * Moshi model of one stamp acquisition: whether it earned a reward, its position and its card id,
 * each nullable.
 */
package jp.syteren.domain.entity.qr.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StampAcquisition(
    @Json(name = "is_reward")
    val isReward: Boolean?,
    @Json(name = "position")
    val position: Int?,
    @Json(name = "stamp_card_id")
    val stampCardId: Int?
)
