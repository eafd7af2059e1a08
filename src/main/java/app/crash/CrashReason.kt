package app.crash

import app.analytics2.AnalyticsEventType

/**
 * クラッシュを表す[AnalyticsEventType]
 */
internal class CrashReason(
    override val value : String = "native_app_crashed"
) : AnalyticsEventType
