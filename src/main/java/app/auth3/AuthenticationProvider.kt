/*
 * Exposes the current AuthenticationData, which may be null; Fragment.authenticationData reads it
 * from the host activity.
 */
package app.auth3

import jp.syteren.domain.entity.core.response.AuthenticationData

interface AuthenticationProvider {
    fun getAuthenticationData(): AuthenticationData?
}
