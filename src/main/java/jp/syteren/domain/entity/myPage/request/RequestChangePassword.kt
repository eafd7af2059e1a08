package jp.syteren.domain.entity.myPage.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request for changing password
 *
 * @property passcode passcode
 */
@JsonClass(generateAdapter = true)
data class RequestChangePassword(
    @Json(name = "passcode")
    val passcode: String?
)
