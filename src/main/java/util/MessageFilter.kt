package util

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.analytics2.KarteTracker
import app.message.event.MessageIgnoredEvent
import app.message.event.MessageReachedEvent
import com.google.firebase.messaging.RemoteMessage

/**
 * Sorts push messages. A campaign message (its data carries campaign_id and shorten_id) belongs to
 * the tracker: it is recorded as reached, or as ignored while the user has notifications turned
 * off, and filter returns true so the app leaves it. Any other message returns false: the app's own.
 */
object MessageFilter {
    fun filter(context: Context, message: RemoteMessage): Boolean {
        val campaignId = message.data["campaign_id"] ?: return false
        val shortenId = message.data["shorten_id"] ?: return false
        val event = if (NotificationManagerCompat.from(context).areNotificationsEnabled())
            MessageReachedEvent(campaignId, shortenId, null)
        else MessageIgnoredEvent(campaignId, shortenId, null)
        KarteTracker.track(event.eventType.value, event.log)
        return true
    }
}
