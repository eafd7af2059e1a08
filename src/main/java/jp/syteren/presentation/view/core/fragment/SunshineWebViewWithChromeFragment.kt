package jp.syteren.presentation.view.core.fragment

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import browser.openInBrowser
import logging.AppLog

open class SunshineWebViewWithChromeFragment : SunshineWebViewFragment() {

    companion object {
        private val TRUSTED_HOSTS = listOf("portal-a.example", "portal-b.example", "www.portal-c.example")
    }

    /**
     * Web用コンポーネント
     *  - 画面タイプ : WebView
     */
    private val chromeWebViewClient: WebClient by lazy {
        object : WebClient(
            this@SunshineWebViewWithChromeFragment::getSwipeView,
            this@SunshineWebViewWithChromeFragment::isEnabledJavascript
        ) {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                super.shouldOverrideUrlLoading(view, request)
                // A URL that goes to the browser is not loaded here as well.
                return request?.url?.toString().let { url ->
                    handleExternalUrl(view, url)
                }
            }
        }
    }

    /**
     *viewをバインド済みイベント
     *  - Web起動
     */
    override fun onWebViewReady(webView: WebView) {
        webViewArgs?.let { args ->
            args.webViewUrl?.let {
                handleExternalUrl(webView, it)
            }
        }
        super.onWebViewReady(webView)
    }

    override fun getWebViewClient(): WebClient = chromeWebViewClient

    /**
     * 信頼ホスト外のURLやPDFは画面を戻してから外部ブラウザで開く
     * @return 外部ブラウザで開いたかどうか
     */
    protected fun handleExternalUrl(
        view: WebView?,
        url: String?,
    ): Boolean {
        url?.let {
            AppLog.log("WebViewHost::$url")
            val host = Uri.parse(url).host?.lowercase()
            // The lowercased host must equal a trusted host or end with "." plus it, so
            // "a.portal-a.example" passes but "xportal-a.example" does not. A null host counts as
            // untrusted.
            val isTrustedHost = host != null && TRUSTED_HOSTS.any { host == it || host.endsWith(".$it") }
            // PDFs go to the browser even from trusted hosts. The suffix test covers the whole
            // URL, so a query after ".pdf" is not matched.
            val urlLink = if (!isTrustedHost || url.endsWith(".pdf")) {
                url
            } else {
                null
            }
            urlLink?.let {
                // Steps back in WebView history, or backs out of the screen when there is none.
                // Backing out is posted (it may be asked while the screen is being started, inside
                // a fragment transaction), so it comes after the browser opens.
                if (view != null && view.canGoBack()) {
                    view.goBack()
                } else {
                    requireActivity().let { activity -> activity.window.decorView.post { activity.onBackPressed() } }
                }
                openInBrowser(requireContext(), it)
            }
            return urlLink != null
        }
        return false
    }
}
