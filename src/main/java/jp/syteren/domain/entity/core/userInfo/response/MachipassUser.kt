package jp.syteren.domain.entity.core.userInfo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ユーザー情報
@JsonClass(generateAdapter = true)
data class MachipassUser(
    @Json(name = "email")
    val email: String?,
    @Json(name = "family_name")
    val familyName: String?,
    @Json(name = "family_name_kana")
    val familyNameKana: String?,
    @Json(name = "given_name")
    val givenName: String?,
    @Json(name = "given_name_kana")
    val givenNameKana: String?,
    @Json(name = "id")
    val id: Int?
)
