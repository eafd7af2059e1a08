/*
 * Handles incoming push messages and token refreshes: the base class sees each message first, then
 * MessageFilter decides whether handleRemoteMessage runs, and new tokens reach the base class and
 * are logged.
 */
package jp.syteren.app.notification

import app.api.BaseNotificationService
import com.google.firebase.messaging.RemoteMessage
import logging.AppLog
import util.MessageFilter

class PushNotificationService : BaseNotificationService<Any?>() {
    private fun handleRemoteMessage(remoteMessage: RemoteMessage) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A false filter result passes takeIf, so also runs handleRemoteMessage; a true result
        // gives null and the message goes no further.
        MessageFilter.filter(this, remoteMessage)
            .takeIf { !it }
            ?.also {
                handleRemoteMessage(remoteMessage)
            }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLog.log("TOKEN:$token")
    }
}
