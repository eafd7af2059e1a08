package app.crash

import app.analytics2.EventValue

/**
 * クラッシュを表す[EventValue]
 */
internal class CrashReason(
    override val value : String = "native_app_crashed"
) : EventValue
