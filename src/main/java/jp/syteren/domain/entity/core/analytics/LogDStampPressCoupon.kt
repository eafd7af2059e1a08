/*
 * Builds the press_coupon_dstamp payload by taking the map from LogDStampPress.create() and adding
 * coupon_id and setting_place to it.
 */
package jp.syteren.domain.entity.core.analytics

class LogDStampPressCoupon(
    private val couponId: String?,
    private val settingPlace: String?,
    private val logDStampPress: LogDStampPress
) : AnalyticsDataFactory {
    override val analyticsEventType = AnalyticsEventType.press_coupon_dstamp

    override fun create(): Map<String, Any> {
        val map = logDStampPress.create()
        // A null field leaves its key out instead of adding an empty value.
        couponId?.let {
            map["coupon_id"] = it
        }
        settingPlace?.let {
            map["setting_place"] = it
        }
        return map
    }
}
