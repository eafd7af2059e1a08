// Stand-in for the KARTE SDK's Tracker (io.karte.android:core is served by no registry). It sends
// nothing: it records what it is given in `sent`, which tests read. Only the members the app calls.
package io.karte.android.tracking

object Tracker {
    /** One call as given: kind is "track", "view" or "identify"; name is null for identify. */
    data class Sent(val kind: String, val name: String?, val values: Map<String, *>?)

    val sent = mutableListOf<Sent>()

    @JvmStatic
    fun track(name: String, values: Map<String, *>?) {
        sent += Sent("track", name, values)
    }

    @JvmStatic
    fun view(viewName: String, values: Map<String, *>?) {
        sent += Sent("view", viewName, values)
    }

    @JvmStatic
    fun identify(values: Map<String, *>) {
        sent += Sent("identify", null, values)
    }
}
