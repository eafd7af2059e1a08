/*
 * Produces the request updated with the given passcode by delegating to the request's
 * updatePasscode.
 */
package app.dropdown

import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest

internal object PasscodeUpdater : (RegisterUserInfoRequest, String) -> RegisterUserInfoRequest {
    override fun invoke(p1: RegisterUserInfoRequest, p2: String): RegisterUserInfoRequest = p1.updatePasscode(p2)
}
