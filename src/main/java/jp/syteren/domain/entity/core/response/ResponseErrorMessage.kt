/*
 * Moshi-generated model of an error body: an optional general message plus a list of per-field
 * errors.
 */
package jp.syteren.domain.entity.core.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseErrorMessage(
    @Json(name = "errors")
    val errors: List<Error>?,
    @Json(name = "message")
    val message: String?,
)
