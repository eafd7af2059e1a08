package jp.syteren.domain.entity.core.response

import oa.e_2
import oa.g_2

/**
 * The Kotlin property is result, but it is bound to the "message" name.
 */
@g_2(generateAdapter = true)
data class ResponseMessage(
    @e_2(name = "message")
    val result: String?
)

fun mockResponseMessage() = ResponseMessage(result = "OK")
