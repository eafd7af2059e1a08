/*
 * Returns a copy of the registration request whose birthYearInput is replaced by the given string.
 */
package app.dropdown

import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest

internal object BirthYearUpdater : (RegisterUserInfoRequest, String) -> RegisterUserInfoRequest {
    override fun invoke(p1: RegisterUserInfoRequest, p2: String): RegisterUserInfoRequest = p1.copy(birthYearInput = p2)
}
