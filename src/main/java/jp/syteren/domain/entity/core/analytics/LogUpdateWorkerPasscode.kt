package jp.syteren.domain.entity.core.analytics

class LogUpdateWorkerPasscode(
    override val analyticsEventType: AnalyticsEventType,
    private val passcode: String,
) : AnalyticsDataFactory {

    override fun create(): Map<String, Any> {
        return buildMap {
            // The passcode is a credential, so it stays out of the event's data.
        }
    }
}
