/*
 * Moshi-generated model that reads the JSON key message into the property result.
 */
package jp.syteren.domain.entity.core.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseMessage(
    @Json(name = "message")
    val result: String?
)

/**
 * Fixed sample whose result is OK.
 */
fun mockResponseMessage() = ResponseMessage(result = "OK")
