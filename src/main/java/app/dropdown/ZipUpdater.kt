/*
 * Produces the request updated with the typed zip code by delegating to the request's updateZip.
 */
package app.dropdown

import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest

internal object ZipUpdater : (RegisterUserInfoRequest, String) -> RegisterUserInfoRequest {
    override fun invoke(p1: RegisterUserInfoRequest, p2: String): RegisterUserInfoRequest = p1.updateZip(p2)
}
