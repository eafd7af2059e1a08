/*
 * Builds the user registration payload from ResponseUserInfo.user, with six required fields and
 * four optional ones. LogLoginMachiPass subclasses it and adds fields to its result.
 */
package jp.syteren.domain.entity.core.analytics

import jp.syteren.domain.entity.core.userInfo.response.ResponseUserInfo

/**
 * 空値は入らない
 */
open class LogRegister(
    override val analyticsEventType: AnalyticsEventType,
    private val responseUserInfo: ResponseUserInfo,
    private val effectiveYearOfCitizen: String? = null

) : AnalyticsDataFactory {
    override fun create(): Map<String, Any>? {
        // If the user or any of gender, birth year, birth month, type, zip or genres is null,
        // create returns null and no partial map is built.
        val userInfoEntity = responseUserInfo.user ?: return null
        val gender = userInfoEntity.gender ?: return null
        val birthYear = userInfoEntity.birthYear ?: return null
        val birthMonth = userInfoEntity.birthMonth ?: return null
        val userType = userInfoEntity.type ?: return null
        val postalCode = userInfoEntity.zip ?: return null
        val genres = userInfoEntity.genres ?: return null
        val workPlaceName = userInfoEntity.workplaceName
        val citizenMonth = userInfoEntity.citizenMonth
        val citizenYear = userInfoEntity.citizenYear
        // The required pairs come first, and listOfNotNull filters the optional ones. For example,
        // a user with no workplace or citizen data, created without effectiveYearOfCitizen, gives
        // exactly the six required keys.
        return listOf(
            "gender" to gender,
            "birth_year" to birthYear,
            "birth_month" to birthMonth,
            "user_type" to userType,
            "postal_code" to postalCode,
            "genres" to genres
        ).plus(listOfNotNull(
            workPlaceName?.let { "workplace_name" to it },
            citizenMonth?.let { "citizen_month" to it },
            citizenYear?.let { "citizen_year" to it },
            effectiveYearOfCitizen?.let { "effective_year_of_citizen" to it }
        )).toMap().toMutableMap()
    }
}
