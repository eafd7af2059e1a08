/*
 * Returns a copy of the registration request whose citizenYearInput is replaced by the given
 * string.
 */
package app.dropdown

import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest

internal object CitizenYearUpdater : (RegisterUserInfoRequest, String) -> RegisterUserInfoRequest {
    override fun invoke(p1: RegisterUserInfoRequest, p2: String): RegisterUserInfoRequest = p1.copy(citizenYearInput = p2)
}
