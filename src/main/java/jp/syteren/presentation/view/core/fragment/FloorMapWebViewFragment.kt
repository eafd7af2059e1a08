/*
 * Loads the URL given in the "url" argument into the base class's web view, reporting JavaScript
 * as enabled for every page; the argument is read once and cached.
 */
package jp.syteren.presentation.view.core.fragment

import android.webkit.WebView
import app.webview.BaseWebViewFragment

class FloorMapWebViewFragment : BaseWebViewFragment() {
	private val urlLazy: String by lazy {
		requireArguments().getString("url").orEmpty()
	}

	override fun onWebViewReady(webView: WebView) {
		webView.loadUrl(this.getUrl())
	}

	override fun isEnabledJavascript(
		view: WebView?,
		url: String?
	): Boolean = true

	private fun getUrl(): String = this.urlLazy

}
