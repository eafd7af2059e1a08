/*
 * Holds a user profile decoded from JSON by Moshi, where every field is optional and defaults to
 * null. convert turns the profile into a RegisterUserInfoRequest, filling gaps with empty text or
 * "-" placeholders. isWorker classifies the user only by the numeric type field, checking it
 * against three worker codes.
 */
package jp.syteren.domain.entity.core.userInfo.response

import jp.syteren.domain.entity.core.type.GenderType
import jp.syteren.domain.entity.core.type.UserType
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest
import jp.syteren.domain.entity.core.userInfo.type.InterestGenreType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ユーザー情報
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "citizen_month") val citizenMonth: String? = null,
    @Json(name = "citizen_year") val citizenYear: String? = null,
    @Json(name = "birth_month") val birthMonth: String? = null,
    @Json(name = "birth_year") val birthYear: String? = null,
    @Json(name = "gender") val gender: Int? = null,
    @Json(name = "genres") val genres: List<Int>? = null,
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "passcode") val passcode: String? = null,
    @Json(name = "type") val type: Int? = null,
    @Json(name = "workplace_name") val workplaceName: String? = null,
    @Json(name = "zip") val zip: String? = null
) {
    /**
     * レスポンスデータをリクエストデータへ変換
     */
    fun convert(): RegisterUserInfoRequest {
        // Null text becomes empty, while a null or blank year or month becomes "-". The request's
        // isWorker flag comes from whether any of four worker fields holds text, not from the type
        // field. So passcode = " " and workplaceName = "A" gives true, even when type is not a
        // worker code.
        return RegisterUserInfoRequest(
            nickname = nickname.orEmpty(),
            passcode = passcode.orEmpty(),
            workplaceName = workplaceName.orEmpty(),
            zip = zip.orEmpty(),
            birthYearInput = birthYear.takeIf { !it.isNullOrBlank() } ?: "-",
            birthMonthInput = birthMonth.takeIf { !it.isNullOrBlank() } ?: "-",
            citizenYearInput = citizenYear.takeIf { !it.isNullOrBlank() } ?: "-",
            citizenMonthInput = citizenMonth.takeIf { !it.isNullOrBlank() } ?: "-",
            isWorker = listOf(
                passcode,
                workplaceName,
                citizenYear,
                citizenMonth
            ).any { !it.isNullOrBlank() },
            genderType = GenderType.values().find {
                // Takes the first GenderType whose request equals gender. If none matches,
                // genderType is null.
                it.request == gender
            },
            interestedGenreType = InterestGenreType.values()
                .filter {
                    // Ids with no matching InterestGenreType are dropped. A null genres list gives
                    // an empty set, and repeated ids give a single entry.
                    genres.orEmpty().contains(it.request)
                }.toSet()
        )
    }

    /**
     * ユーザー種別判定
     *
     * @return true=勤務者, false=それ以外
     */
    fun isWorker() =
        type == UserType.Worker.OfficeWorker.typeValue
                || type == UserType.Worker.StaffWorker.typeValue
                || type == UserType.Worker.ElseWorker.typeValue

}
