package app.nordetec

import android.webkit.JavascriptInterface
import jp.syteren.presentation.view.core.fragment.electronicStamp.ElectronicStampFragment

// Exposed to the web page's JavaScript so it can close the hosting screen.
class CloseBridge(private val fragment: ElectronicStampFragment) {
    /**
     * JavaScript bridge calls arrive off the main thread, so the work is posted to the UI thread.
     */
    @JavascriptInterface
    fun close() {
        fragment.activity?.runOnUiThread {
            fragment.activity?.finish()
            fragment.navigateIfNeeded()
        }
    }
}
