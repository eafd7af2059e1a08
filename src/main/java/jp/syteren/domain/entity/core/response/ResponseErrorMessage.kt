package jp.syteren.domain.entity.core.response

import oa.e_2
import oa.g_2

/**
 * When errors is null, validServerError returns null for every key.
 */
@g_2(generateAdapter = true)
data class ResponseErrorMessage(
    @e_2(name = "errors")
    val errors: List<Error>?,
    @e_2(name = "message")
    val message: String?,
)
