/*
 * Returns a copy of the registration request whose birthMonthInput is replaced by the given
 * string.
 */
package app.dropdown

import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest

internal object BirthMonthUpdater : (RegisterUserInfoRequest, String) -> RegisterUserInfoRequest {
    override fun invoke(p1: RegisterUserInfoRequest, p2: String): RegisterUserInfoRequest = p1.copy(birthMonthInput = p2)
}
