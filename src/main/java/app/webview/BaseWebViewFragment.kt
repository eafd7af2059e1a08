package app.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import extensions.R
import logging.AppLog

/**
 * Reusable fragment for WebView HTML view page.
 */
abstract class BaseWebViewFragment : Fragment() {

    /**
     * Created on first access, so every getWebViewClient call shares one client unless a subclass
     * overrides that method.
     */
    private val viewModelLazy: Lazy<WebClient> = lazy {
        // Method references let the client look up the current view on each call instead of
        // keeping one captured at creation.
        WebClient(::getSwipeView, ::isEnabledJavascript)
    }

    // region: WebView base settings
    private fun configureSettings(settings: WebSettings) {
        settings.apply {
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            displayZoomControls = false
        }
    }
    // endregion: WebView base settings

    // region: responsible actions

    abstract fun onWebViewReady(webView: WebView)

    // endregion: responsible actions

    // region: View helpers

    /**
     * #R.id.swipeRefreshContainer
     */
    protected fun getSwipeView(): SwipeRefreshLayout? =
        view?.findViewById(R.id.swipeRefreshContainer)

    /**
     * #R.id.webView
     */
    protected fun getWebView(): WebView? = view?.findViewById(R.id.webView)

    /**
     * Return the [WebClient] used by the web view
     */
    open fun getWebViewClient(): WebClient = viewModelLazy.value

    // endregion: View helpers

    // region: url utileties

    /**
     * Return true, to enabled custom javascript for loaded page at [url]
     */
    abstract fun isEnabledJavascript(view: WebView?, url: String?): Boolean

    /**
     * Load [url] into this web view, with java script enabled as decided by [isEnabledJavascript]
     */
    fun WebView.loadUrlWithScript(url: String) {
        // JavaScript is set before loadUrl so the first page already uses the decision made for
        // this url.
        settings.javaScriptEnabled = isEnabledJavascript(this, url)
        loadUrl(url)
    }

    // endregion: url utileties

    // region: inherit methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_base_web_view, container, false).also {
            lifecycleScope.launchWhenStarted {
                getWebView()?.apply {
                    // Runs before the client and settings are applied, so a client set here is
                    // replaced and those four settings are overwritten.
                    onWebViewReady(this)
                    this.webViewClient = this@BaseWebViewFragment.getWebViewClient()
                    configureSettings(settings)
                }
                getSwipeView()?.setOnRefreshListener {
                    // The refresh spinner is turned off again in onPageFinished.
                    getWebView()?.reload()
                }
            }
        }

    // endregion: inherit methods

    open class WebClient(
        private val swipeViewQuery: () -> SwipeRefreshLayout?,
        private val isEnabledJavascript: (view: WebView, url: String?) -> Boolean
    ) : WebViewClient() {

        // region: override methods

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            AppLog.debug("URL::${request?.url}")
            if (view != null) {
                // JavaScript is decided again for each navigation target, so different urls can
                // get different settings.
                view.settings?.javaScriptEnabled = isEnabledJavascript(view, request?.url?.toString())
            }
            // The default returns false, so the WebView loads the url itself.
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (view != null) {
                // Repeated here because loads started with loadUrl skip shouldOverrideUrlLoading
                // but still reach onPageStarted.
                view.settings?.javaScriptEnabled = isEnabledJavascript(view, url)
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // If the fragment's view has been destroyed, the lookup returns null and nothing is
            // reset.
            swipeViewQuery()?.let { it.isRefreshing = false }
        }

        // endregion: override methods
    }
}
