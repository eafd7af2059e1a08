/*
 * Reports an intent with a data URI as a deep link app-open event, then tags the intent with an
 * extra so the same intent is reported at most once.
 */
package deeplink

import android.content.Intent

class DeepLinkPlugin : za.c_2, za.b_2 {

    private val id = "2.20.0"
    private var enabled = false
    override val name = "DeepLinkEvent"

    override fun c(): String = id

    override fun f(): Boolean = enabled

    override fun h(app: wa.a_2) {
        app.I(this)
    }

    override fun b(intent: Intent?) {
    // An intent without a data URI has no link to report.
    if (intent == null || intent.data == null) {
    return
}
    // The extra marks an intent whose deep link was already tracked.
    if (intent.hasExtra("_krt_deep_link_event")) {
    return
}
    val deepLinkEvent = DeepLinkEvent(DeepLinkEventType.AppOpen, intent.data.toString())
    pb.y_2.d(deepLinkEvent)
    intent.putExtra("_krt_deep_link_event", true)
}
}
