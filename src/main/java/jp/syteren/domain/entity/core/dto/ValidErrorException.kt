/*
 * Carries a server error body as an exception; validServerError returns the messages of the first
 * error whose field matches key, otherwise null.
 */
package jp.syteren.domain.entity.core.dto

import jp.syteren.domain.entity.core.response.ResponseErrorMessage

class ValidErrorException(val errorMessage: ResponseErrorMessage) : Exception()

fun Exception.validServerError(key: String): List<String>? {
    return when (this) {
        is ValidErrorException -> {
            errorMessage.errors?.firstOrNull { it.field == key }?.messages
        }
        else -> null
    }
}
