/*
 * Moshi-generated model of one validation error: the field it concerns and its messages, both
 * nullable.
 */
package jp.syteren.domain.entity.core.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "field")
    val field: String?,
    @Json(name = "messages")
    val messages: List<String>?,
)
