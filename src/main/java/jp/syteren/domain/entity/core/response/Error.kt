package jp.syteren.domain.entity.core.response

import oa.e_2
import oa.g_2

/**
 * validServerError matches on field and returns messages; both may be null.
 */
@g_2(generateAdapter = true)
data class Error(
    @e_2(name = "field")
    val field: String?,
    @e_2(name = "messages")
    val messages: List<String>?,
)
