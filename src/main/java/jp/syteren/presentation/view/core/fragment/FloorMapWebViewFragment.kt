package jp.syteren.presentation.view.core.fragment

import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import floormap.FloorMapArgs
import app.webview.BaseWebViewFragment

class FloorMapWebViewFragment : BaseWebViewFragment() {
	/**
	 * Resolved on first getUrl() from onWebViewReady, when the navigation arguments are attached.
	 */
	private val urlLazy: String by lazy {
		val args: FloorMapArgs by navArgs()
		args.url
	}

	override fun onWebViewReady(webView: WebView) {
		webView.loadUrl(this.getUrl())
	}

	/**
	 * JavaScript is enabled for any URL, with no host check.
	 */
	override fun isJavascriptEnabled(
		view: WebView?,
		url: String?
	): Boolean = true

	private fun getUrl(): String = this.urlLazy

}
