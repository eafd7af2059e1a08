/*
 * Moshi-generated model that maps the JSON key is_registered to a nullable flag, which is null
 * when the key is missing or null. The companion holds constant key strings for the user id, the
 * token and the registration check.
 */
package jp.syteren.domain.entity.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseUserRegistered(
    @Json(name = "is_registered")
    val isRegistered: Boolean?
) {

    companion object {
        /** ユーザーIDキー */
        const val USER_ID_KEY = "x-my-sunshine-city-user-id"

        /** トークンキー */
        const val TOKEN_KEY = "x-my-sunshine-city-token"

        /** ユーザー登録済み判定キー */
        const val CHECK_REGISTERED_KEY = "x-my-sunshine-city-registered"
    }
}
