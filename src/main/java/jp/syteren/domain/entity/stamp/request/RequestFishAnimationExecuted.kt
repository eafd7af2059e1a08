/*
 * Moshi request body that lists fish ids under fish_ids; the list itself may be null.
 */
package jp.syteren.domain.entity.stamp.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestFishAnimationExecuted(
    @Json(name = "fish_ids")
    val fishIds: List<Int>?
)
