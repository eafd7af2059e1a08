/*
 * Analytics settings type whose constructor passes only null and false to its base.
 */
package app.analytics.config

class AnalyticsConfig protected constructor() :
    AnalyticsConfigBase(null, null, null, false, false, false) {

    val trackMode: TrackMode? = null

    companion object
}
