/*
 * Moshi request body that pairs one stamp card id with a non-null list of stamp ids, under
 * stamp_card_id and stamp_ids.
 */
package jp.syteren.domain.entity.stamp.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestStampAnimationExecuted(
    @Json(name = "stamp_card_id")
    val stampCardId: Int,
    @Json(name = "stamp_ids")
    val stampIds: List<Int>
)
