package app.download

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import app.api.ActivityCallbackRunner

/**
 * Enqueues the request built by [requestFactory] on the DownloadManager; when it completes,
 * [onDone] runs on an Activity (through [run]) with the file's Uri. A failure to enqueue goes to
 * [onError].
 */
class PdfDownloadRunner(
    context: Context,
    dispatcher: ActivityCallbackRunner,
    run: ((Activity) -> Unit) -> Unit,
    requestFactory: () -> DownloadManager.Request,
    onError: (Throwable) -> Unit,
    onDone: (Activity, Uri?) -> Unit,
) {
    init {
        val manager = context.getSystemService(DownloadManager::class.java)!!
        runCatching { manager.enqueue(requestFactory()) }.onFailure(onError).onSuccess { id ->
            ContextCompat.registerReceiver(context.applicationContext, object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return
                    c.unregisterReceiver(this)
                    val uri = manager.getUriForDownloadedFile(id)
                    run { activity -> onDone(activity, uri) }
                }
            }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
        }
    }
}
