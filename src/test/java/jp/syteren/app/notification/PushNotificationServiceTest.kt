/*
 * Feeds three FCM data messages to a service built by Robolectric and compares the events Tracker
 * recorded. A message without campaign_id records nothing. A campaign message received while
 * notifications are enabled records _message_reached. One received after notifications are turned
 * off records _message_ignored. Each recorded event carries its campaign_id and shorten_id under
 * "message".
 */
package jp.syteren.app.notification

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import io.karte.android.tracking.Tracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {

    @Test
    fun campaignMessagesAreRecordedAndOthersLeftToTheApp() {
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        fun receive(vararg data: Pair<String, String>) =
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*data)).build())
        // Cleared after the service is created, so only events from the three messages below are
        // compared.
        Tracker.sent.clear()

        receive("title" to "news")
        receive("campaign_id" to "c1", "shorten_id" to "s1")
        // Disabling notifications on the shadow NotificationManager is what turns the second
        // campaign message into _message_ignored.
        shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .setNotificationsEnabled(false)
        receive("campaign_id" to "c2", "shorten_id" to "s2")

        // Builds the expected event for campaign cN and shorten id sN from the digit N.
        fun sent(name: String, id: String) =
            Tracker.Sent("track", name, mapOf("message" to mapOf("campaign_id" to "c$id", "shorten_id" to "s$id")))
        assertEquals(listOf(sent("_message_reached", "1"), sent("_message_ignored", "2")), Tracker.sent)
    }
}
