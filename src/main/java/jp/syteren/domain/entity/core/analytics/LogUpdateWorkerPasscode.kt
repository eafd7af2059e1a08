package jp.syteren.domain.entity.core.analytics

class LogUpdateWorkerPasscode(
    override val analyticsEventType: AnalyticsEventType,
    private val passcode: String,
) : AnalyticsDataFactory {

    override fun create(): Map<String, Any> {
        return buildMap {
            put("passcode", passcode)
        }
    }
}
