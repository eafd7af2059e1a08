package jp.syteren.app.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import deeplink.DeepLinkRecorder
import jp.syteren.app.App

class DeepLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URI is recorded, and may be null, before MainActivity is started. Each new intent
        // overwrites it.
        DeepLinkRecorder.setUri(intent?.data)
        App.refs.add(DeepLinkRecorder)
        openMainActivity()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        DeepLinkRecorder.setUri(intent?.data)
        App.refs.add(DeepLinkRecorder)
        openMainActivity()
    }

    override fun onPause() {
        super.onPause()
        // This activity only forwards the intent, so it finishes as soon as it leaves the
        // foreground and never stays in the back stack.
        finish()
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent, null)
    }
}
