package app.analytics2

import io.karte.android.tracking.Tracker

/**
 * The app's thin wrapper over the KARTE SDK's Tracker.
 */
object KarteTracker {
    fun track(name: String, values: Map<String, Any?>) = Tracker.track(name, values)

    fun view(viewName: String, values: Map<String, Any?>) = Tracker.view(viewName, values)

    /** KARTE takes the user id of an identify event under "user_id". */
    fun identify(userId: String, values: Map<String, Any?>) = Tracker.identify(values + ("user_id" to userId))
}
