/*
 * Runs a web-based sign-in inside a WebView and keeps the page hidden until the outcome is known.
 * Once the WebView is ready, the view model's registerUser dependency requests auth. If that
 * cannot proceed, the activity navigates away or the auth page is loaded. The WebView client
 * checks each URL: a success URL stops loading and completes auth in the view model scope, and any
 * other URL loads in place. Subclasses turn the result state into an action on the activity, and
 * while the fragment is resumed, back presses go to the activity's navigate().
 */
package jp.syteren.presentation.view.auth.fragment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.api2.AppApiClient
import viewmodel.AuthViewModel
import jp.syteren.presentation.view.core.fragment.SunshineWebViewFragment
import app.state.UiState
import kotlinx.coroutines.launch
import logging.AppLog
import app.nav.webview.ActionListener
import app.navigation.finish.FinishActivityProvider
import res.R
import viewmodel.BaseViewModel
import app.webview.BaseWebViewFragment

sealed class BaseAuthFragment : BaseWebViewFragment() {
    companion object

    /**
     * The factory passes the application and FinishActivityProvider to AuthViewModel.
     */
    private val viewModel: AuthViewModel by viewModels {
        BaseViewModel.Factory {
            AuthViewModel(
                requireActivity().application,
                FinishActivityProvider
            )
        }
    }
    override fun getWebViewClient() = client

    /**
     * Built lazily on the first getWebViewClient() call, so the fragment is attached by then.
     */
    private val client: BaseWebViewFragment.WebClient by lazy {
        object : BaseWebViewFragment.WebClient(this::getSwipeView, this::isEnabledJavascript) {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                super.shouldOverrideUrlLoading(view, request)
                request?.url?.toString()?.let { url ->
                    AppLog.log("WebViewURL::$url")
                    when {
                        // Authentication finished: hide the page and hand the result URL to the view model
                        url.contains("machipass_success") -> {
                            view?.stopLoading()
                            // Keeps the success page hidden while completeAuth runs.
                            requireView().alpha = 0f
                            viewModel.viewModelScope.launch {
                                viewModel.registerUser.dependency.get().completeAuth(url, ::onSuccess)
                            }
                        }
                        else -> {
                            // Shows the view again, because onWebViewReady hid it.
                            this@BaseAuthFragment.view?.alpha = 1f
                            view?.loadUrl(url)
                            // True means this method loaded the URL itself. The success branch and
                            // null requests fall through to false.
                            return true
                        }
                    }
                }
                return false
            }
        }
    }

    /**
     * The returned lambda runs with the activity as its receiver.
     */
    protected abstract fun onSuccess(state: UiState<Boolean>): Activity.()->Unit

    private var backCallback: OnBackPressedCallback? = null

    override fun onResume() {
        super.onResume()
        // Removing the old callback first stops callbacks from piling up on repeated resumes.
        backCallback?.remove()
        backCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // If the activity is not an ActionListener, the press is still consumed and nothing
            // happens.
            when(val activity = requireActivity()) {
                is ActionListener -> activity.navigate()
            }
        }
    }

    override fun onWebViewReady(webView: WebView) {
        requireView().alpha = 0f
        // Waits until the fragment is at least started before requesting auth.
        lifecycleScope.launchWhenStarted {
            viewModel.registerUser.dependency.get().requestAuth(::onSuccess) {
                // If auth can't proceed, a start that has not shown the main screen yet leaves
                // through the activity's navigate(); otherwise the auth page loads instead.
                if (!AppApiClient.hasShownMainScreen) {
                    when (val activity = requireActivity()) {
                        is ActionListener -> activity.navigate()
                    }
                } else {
                    // Posts to the main looper, because WebView calls must run on the UI thread.
                    Handler(Looper.getMainLooper()).post {
                        webView.loadUrl(AppApiClient.baseUrl + getString(R.string.auth_path))
                    }
                }
            }
        }
    }

    /**
     * JavaScript is allowed only for URLs that isAllowedUrl accepts. A null view or context gives
     * false.
     */
    override fun isEnabledJavascript(view: WebView?, url: String?): Boolean =
        view?.context?.run { SunshineWebViewFragment.isAllowedUrl(this, url) } ?: false
}
