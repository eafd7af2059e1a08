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

    /** Whether a recorded link waits to be taken. */
    fun hasPendingDeepLink(): Boolean = uri != null

    /** Hands the recorded link to [block]; it is forgotten only when [block] returns true. */
    inline fun consume(block: (Uri) -> Boolean) {
        val link = peek() ?: return
        if (block(link)) setUri(null)
    }

    @PublishedApi internal fun peek(): Uri? = uri
}
