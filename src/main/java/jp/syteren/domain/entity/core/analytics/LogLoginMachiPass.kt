/*
 * Extends the LogRegister payload with the machipass user's email and their family and given names
 * with kana forms.
 */
package jp.syteren.domain.entity.core.analytics

import jp.syteren.domain.entity.core.userInfo.response.ResponseUserInfo

/**
 * マチパスログイン時のイベント
 * 空値は入らない
 */
class LogLoginMachiPass(
    analyticsEventType: AnalyticsEventType,
    private val responseUserInfo: ResponseUserInfo
) : LogRegister(analyticsEventType, responseUserInfo) {
    override fun create(): Map<String, Any>? {
        // If the register data or any machipass value is missing, the whole result is null rather
        // than a partial map.
        val registerDataMap = super.create() ?: return null
        val machiPassUtil = responseUserInfo.machipassUser ?: return null
        val email = machiPassUtil.email ?: return null
        val familyName = machiPassUtil.familyName ?: return null
        val familyNameKana = machiPassUtil.familyNameKana ?: return null
        val givenName = machiPassUtil.givenName ?: return null
        val givenNameKana = machiPassUtil.givenNameKana ?: return null
        // None of these keys overlap the register keys, so the map plus keeps every entry.
        // effective_year_of_citizen never appears here because the super call passes no value for
        // it.
        return (registerDataMap + mapOf(
            "email" to email,
            "family_name" to familyName,
            "family_name_kana" to familyNameKana,
            "given_name" to givenName,
            "given_name_kana" to givenNameKana
        )).toMutableMap()
    }
}
