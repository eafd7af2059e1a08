/*
 * Packs the effective year of citizen alone into a one-key payload, unlike LogRegister, which adds
 * it alongside the user data.
 */
package jp.syteren.domain.entity.core.analytics

class LogSendEffectiveYearOfCitizen(
    override val analyticsEventType: AnalyticsEventType,
    private val effectiveYearOfCitizen: String
) : AnalyticsDataFactory {
    override fun create(): Map<String, Any> {
        return mapOf(
            "effective_year_of_citizen" to effectiveYearOfCitizen,
        )
    }
}
