/*
 * Handles push messages as a messaging service that also tracks the resumed Activity through
 * lifecycle callbacks. handleIntent uses that Activity to choose between two paths: the
 * overridable deliverNotificationIntent when nothing is in the foreground, and the library's
 * default handling otherwise. Received messages and new tokens are logged.
 */
package app.api

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.AppLog

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
abstract class BaseNotificationService<NotificationType : Any?> : FirebaseMessagingService(),
    Application.ActivityLifecycleCallbacks {

    private var resumedActivity: Activity? = null

    /**
     * This is open so a subclass can decide what counts as foreground. handleIntent reads it
     * twice, once for the log and once for the branch.
     */
    open val foregroundActivity: Activity?
        get() = resumedActivity

    private var lastResumedActivity: Activity? = null


    override fun handleIntent(intent: Intent) {
        AppLog.log("プッシュ通知発火::${foregroundActivity}::${intent.extras}")

        if(foregroundActivity == null) {

            // アプリがバックグラウンドやアクティブでない場合でアプリを開く場合
            deliverNotificationIntent(intent)

        } else {

            // アプリが通知を受け取れるアクティブな状態の場合は標準の処理に任せる
            super.handleIntent(intent)
        }
    }

    /**
     * By default this uses the same library handling as the foreground branch, so both paths
     * behave alike until a subclass overrides it.
     */
    protected open fun deliverNotificationIntent(intent: Intent) {
        super.handleIntent(intent)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
        lastResumedActivity = activity
    }

    /**
     * Because this is cleared on pause, an intent arriving between one Activity's pause and the
     * next one's resume takes the background path.
     */
    override fun onActivityPaused(activity: Activity) {
        resumedActivity = null
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        AppLog.log("プッシュ通知受領:title${remoteMessage.notification?.title}${remoteMessage.data}")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLog.log("プッシュ通知新トークン:${token}")
    }
}
