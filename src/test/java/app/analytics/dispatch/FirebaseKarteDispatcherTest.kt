/*
 * Posts one analytics event through FirebaseKarteDispatcher and checks both outputs: the call
 * recorded in Tracker.sent and the Firebase log line written under the CityGuide tag.
 */
package app.analytics.dispatch

import androidx.test.core.app.ApplicationProvider
import app.api2.AppApiClient
import app.state.AnalyticsEvent
import io.karte.android.tracking.Tracker
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.response.AuthenticationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FirebaseKarteDispatcherTest {
    @Test
    fun postSendsToKarteAndFirebase() {
        // Tracker.sent is shared state, so it is cleared first for single() below to see only this
        // post.
        Tracker.sent.clear()
        // The signed-in user id, 42, is the value the dispatcher is expected to add as user_id, a
        // Long in the KARTE map.
        AppApiClient.authentication = AuthenticationData(42, "token")
        val event = object : AnalyticsEvent<AnalyticsEventType> {
            override val analyticsEventType = AnalyticsEventType.present_coupon
            override fun create() = mapOf("coupon_id" to 7, "email" to "a@example.com", "shop_ids" to listOf(1, 2))
        }
        FirebaseKarteDispatcher.post(ApplicationProvider.getApplicationContext(), event)

        // KARTE gets the resolved map plus user_id; the excluded keys and timestamp are Firebase's only.
        val sent = Tracker.sent.single()
        assertEquals("track" to "present_coupon", sent.kind to sent.name)
        assertEquals(mapOf("coupon_id" to 7, "email" to "a@example.com", "shop_ids" to listOf(1, 2), "user_id" to 42L), sent.values)
        // Firebase: logEvent runs (measurement stays off: no google_app_id); the log line shows the Bundle.
        val line = ShadowLog.getLogsForTag("CityGuide").map { it.msg }.single { it.startsWith("AnalyticsFirebase:") }
        // The log line is the failure message; it must not contain email at all, while user_id=42
        // and coupon_id=7 must both be there.
        assertTrue(line, "email" !in line && "user_id=42" in line && "coupon_id=7" in line)
        // The timestamp must read like 2024/01/31 09:05, four-two-two digits then hours and
        // minutes, and be followed by a comma or a closing brace, ending its Bundle entry.
        assertTrue(line, Regex("timestamp=\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}[,}]").containsMatchIn(line))
    }
}
