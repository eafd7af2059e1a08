package jp.syteren.domain.entity.core.userInfo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ユーザー情報取得レスポンスデータ
@JsonClass(generateAdapter = true)
data class ResponseUserInfo(
    @Json(name = "machipass_user")
    val machipassUser: MachipassUser?,
    @Json(name = "user")
    val user: User?
)
