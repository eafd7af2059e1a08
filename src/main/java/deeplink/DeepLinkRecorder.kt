package deeplink

import android.net.Uri

/** Holds the deep link that DeepLinkActivity received until the home screen takes it. */
object DeepLinkRecorder {
    private var uri: Uri? = null

    fun setUri(uri: Uri?) {
        this.uri = uri
    }

    /** Returns the recorded link once and forgets it. */
    fun take(): Uri? = uri.also { uri = null }
}
