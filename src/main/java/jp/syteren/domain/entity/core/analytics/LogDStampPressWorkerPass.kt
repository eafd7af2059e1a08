/*
 * Builds the press_worker_pass_dstamp payload: the base LogDStampPress map plus privilege_name,
 * which is left out when privilegeName is null.
 */
package jp.syteren.domain.entity.core.analytics

class LogDStampPressWorkerPass(
    private val privilegeName: String?,
    private val logDStampPress: LogDStampPress
) : AnalyticsDataFactory {
    override val analyticsEventType = AnalyticsEventType.press_worker_pass_dstamp

    override fun create(): Map<String, Any> {
        val map = logDStampPress.create()
        privilegeName?.let {
            map["privilege_name"] = it
        }
        return map
    }
}
