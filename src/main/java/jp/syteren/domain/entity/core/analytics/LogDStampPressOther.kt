/*
 * Builds the press_other_dstamp payload on top of the base LogDStampPress map. It adds
 * setting_place, check_point_id and check_point_name only when each is non-null.
 */
package jp.syteren.domain.entity.core.analytics

class LogDStampPressOther(
    private val settingPlace: String?,
    private val checkPointID: String?,
    private val checkPointName: String?,
    private val logDStampPress: LogDStampPress
) : AnalyticsDataFactory {
    override val analyticsEventType = AnalyticsEventType.press_other_dstamp

    override fun create(): Map<String, Any> {
        // The keys are written into the map returned by the base create, and that same map is
        // returned.
        val map = logDStampPress.create()
        settingPlace?.let {
            map["setting_place"] = it
        }
        checkPointID?.let {
            map["check_point_id"] = it
        }
        checkPointName?.let {
            map["check_point_name"] = it
        }
        return map
    }
}
