/*
 * Receives a link, records its URI in DeepLinkRecorder, adds the recorder to App.refs, and opens
 * MainActivity on a cleared task. It finishes itself on pause, so it never stays in the back
 * stack.
 */
package jp.syteren.app.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.api2.AppApiClient
import deeplink.DeepLinkRecorder
import jp.syteren.app.App
import kotlinx.coroutines.runBlocking
import lantario.LocalAuthData

class DeepLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeepLinkRecorder.setUri(intent?.data)
        App.refs.add(DeepLinkRecorder)
        // A link can start the process, where only the launcher would have read the stored sign-in.
        if (AppApiClient.authentication == null) AppApiClient.authentication = runBlocking { LocalAuthData.getAuthData(this@DeepLinkActivity) }
        openMainActivity()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A repeated link only records and reopens; sign-in was already loaded on create.
        DeepLinkRecorder.setUri(intent?.data)
        App.refs.add(DeepLinkRecorder)
        openMainActivity()
    }

    override fun onPause() {
        super.onPause()
        finish()
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent, null)
    }
}
