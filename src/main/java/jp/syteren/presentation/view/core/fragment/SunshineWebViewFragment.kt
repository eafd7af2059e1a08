/*
 * Hosts a web view whose URL, title and toolbar buttons come from a serialized WebViewArgs
 * argument, and places a compose top bar in the layout's toolbar container on every start.
 * isEnabledJavascript answers true only for URLs that start with a listed prefix, the inquiry
 * domain string or the API client's base URL. The companion also builds the WebViewArgs for the
 * help, terms, privacy and contact pages.
 */
package jp.syteren.presentation.view.core.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import jp.syteren.domain.entity.core.dto.WebViewArgs
import presentation.R
import app.dropdown.TopAppBar
import app.webview.BaseWebViewFragment

open class SunshineWebViewFragment : BaseWebViewFragment() {
	/**
	 * Null when there are no arguments or the stored value is not a WebViewArgs; in that case no
	 * URL loads and the toolbar stays hidden.
	 */
	private val argsLazy: Lazy<WebViewArgs?> = lazy { this.arguments?.getSerializable("webArgs") as? WebViewArgs }

	@Suppress("MemberVisibilityCanBePrivate")
	protected val webViewArgs: WebViewArgs? get() = this.argsLazy.value

	// MARK: --- Compose共通ツールバー ---

	private val composeViewLazy: Lazy<ComposeView> = lazy { ComposeView(this.requireContext()) }
	/**
	 * One ComposeView is created per fragment instance and reused on every onStart.
	 */
	protected val composeView: ComposeView get() = this.composeViewLazy.value

	// MARK: --- LifeMark Callback ---

	override fun onStart() {
		super.onStart()

		// 1. タイトルを取得（これがあれば表示、なければGONE）
		val title = this.webViewArgs?.title
		this.view?.findViewById<FrameLayout>(R.id.toolbar_container)?.apply {
			// 2. 表示制御とコンテンツ設定
			// it.arguments?.title が null の場合、自動的に GONE (非表示) になる
			this.visibility = if (title == null) View.GONE else View.VISIBLE

			// onStart can run many times, so the view is detached from its old parent first, since
			// adding a view that already has a parent throws IllegalStateException.
			this@SunshineWebViewFragment.composeView.parent?.let { if (it is ViewGroup) it.removeView(this@SunshineWebViewFragment.composeView) }
			this.addView(this@SunshineWebViewFragment.composeView)

			// Content is replaced on each start; canBack and canClose default to true when args
			// are missing.
			this@SunshineWebViewFragment.composeView.setContent {
				// 3. Compose ツールバーを設定
				TopAppBar(
					title = title ?: "",
					showBack = this@SunshineWebViewFragment.webViewArgs?.canBack ?: true,
					showClose = this@SunshineWebViewFragment.webViewArgs?.canClose ?: true,
					onBack = ::onBack,
					onFinish = ::onFinish
				)
			}
		}
	}

	/**
	 * 戻るボタンが押された際の処理を上書きできます。
	 * 必要に応じて override して使用してください。
	 */
	@Suppress("RedundantVisibilityModifier")
	protected open fun onBack() {
		// Same action as onFinish by default, so both toolbar buttons behave alike unless one is
		// overridden.
		this.findNavController().popBackStack()
	}

	/**
	 * 閉じるボタンが押された際の処理を上書きできます。
	 * 必要に応じて override して使用してください。
	 */
	@Suppress("RedundantVisibilityModifier")
	protected open fun onFinish() {
		// ナビゲーションなどの閉じる処理
		this.findNavController().popBackStack()
	}

	// MARK: --- BaseWebViewFragment Callback ---
	override fun onWebViewReady(webView: WebView) {
		// Nothing is loaded when the args or their URL are null.
		this.webViewArgs?.webViewUrl?.let { webView.loadUrlWithScript(it) }
	}

	override fun isEnabledJavascript(
		view: WebView?,
		url: String?
	): Boolean = this.context?.let { isAllowedUrl(context = it, url = url) } ?: false

	companion object {
		private val API_HOSTS = listOf(
			"https://api.tower.example/",
			"https://id.estate.example/",
		)

		private val SITE_HOSTS = listOf(
			"https://plaza.example/",
			"https://tower-site.example/",
			"https://id-info.estate.example/",
		)

		fun isAllowedUrl(
			context: Context,
			url: String?,
		): Boolean = ((this.API_HOSTS + this.SITE_HOSTS) + context.getString(R.string.inquiry_domain) + app.api2.AppApiClient.baseUrl).any { url?.startsWith(it) ?: false }

		/**
		 * These page builders share one fixed base address and take only the path from a string
		 * resource.
		 */
		fun createHelpArgs(context: Context): WebViewArgs = WebViewArgs(
			title = context.getString(R.string.help_title),
			webViewUrl = "https://www.tower.example/${context.getString(R.string.help_path)}"
		)

		/**
		 * True for a URL that the in-app web view may open with JavaScript on.
		 */
		fun canOpenInApp(
			context: Context,
			url: String?,
		): Boolean = isAllowedUrl(context = context, url = url)

		/**
		 * The path resource is appended directly after a slash, so a path starting with its own
		 * slash would produce a double slash.
		 */
		fun termsOfServiceArgs(context: Context): WebViewArgs = WebViewArgs(
			title = context.getString(R.string.termsOfService),
			webViewUrl = "https://www.tower.example/${context.getString(R.string.mypage_terms_path)}"
		)

		fun privacyPolicyArgs(context: Context): WebViewArgs = WebViewArgs(
			title = context.getString(R.string.privacyPolicy),
			webViewUrl = "https://www.tower.example/${context.getString(R.string.mypage_privacy_path)}"
		)

		fun createContactArgs(context: Context): WebViewArgs = WebViewArgs(
			title = context.getString(R.string.contact_title),
			webViewUrl = "https://www.tower.example/${context.getString(R.string.contact_path)}"
		)
	}
}
