/*
 * Serializable user id and token, where isGuest is true only when the token is empty.
 */
package jp.syteren.domain.entity.core.response

import java.io.Serializable

data class AuthenticationData(
    val userId: Int,
    val token: String,
) : Serializable {
    val isGuest: Boolean
        get() = this.token == ""
}

fun mockAuthenticationData(): AuthenticationData {
    // The empty token makes this mock report isGuest as true.
    return AuthenticationData(123456, "")
}
