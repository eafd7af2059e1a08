/*
 * Shows an information web page and, when the navigation arguments carry a positive store id,
 * changes it in two ways. It swaps in its own web client, which pads the end of each loaded page
 * and sends link clicks through handleExternalUrl. It also overlays a Compose store button, pinned
 * to the bottom of layoutContainer, that navigates to the store detail screen. With no store id,
 * the base web client is used and no button is added. Both choices hang on the same lazy hasItems
 * flag.
 */
package jp.syteren.presentation.view.info

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.announcement.StoreButton
import jp.syteren.presentation.view.core.fragment.SunshineWebViewWithChromeFragment
import app.ui.args.DetailInfoWebViewFragmentArgs
import app.ui.args.WebViewDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import res.R
import app.webview.BaseWebViewFragment

class DetailInfoWebViewFragment : SunshineWebViewWithChromeFragment() {
    private val args by navArgs<DetailInfoWebViewFragmentArgs>()

    /**
     * A store id of zero or less counts as no store, which turns off both the custom client and
     * the button.
     */
    private val hasItems by lazy { args.storeId > 0 }

    /**
     * Generated once per fragment instance, so ConstraintSet.connect gets a real id for the
     * Compose view rather than View.NO_ID.
     */
    private val viewId by lazy { View.generateViewId() }

    /**
     * Decided once, on first access, so getWebViewClient returns the same client on every call.
     */
    private val infoWebViewClient: BaseWebViewFragment.WebClient by lazy {
        if (!hasItems) {
            super.getWebViewClient()
        } else {
            WebClient({ getSwipeView() }) { view, url ->
                isEnabledJavascript(
                    view,
                    url
                )
            }
        }
    }

    override fun getWebViewClient() = infoWebViewClient

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (hasItems) {
            showContent(view, args.storeId, args.isPickup)
        }
    }

    @Suppress("SameParameterValue")
    private fun showContent(view: View, storeId: Int, pickup: Boolean) {
        val constraintLayout =
            view.findViewById<ConstraintLayout>(R.id.layoutContainer) ?: return
        val composeView = ComposeView(requireContext()).apply {
            id = viewId
        }
        constraintLayout.addView(composeView)

        val constraintSet = ConstraintSet().apply {
            // Cloning copies the existing children's constraints, so applyTo keeps them and adds
            // only the bottom constraint for the new view.
            clone(constraintLayout)

            // Constrain to bottom position
            connect(
                composeView.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                0
            )
        }
        constraintSet.applyTo(constraintLayout)

        composeView.setContent {
            StoreButton(storeId = storeId) {
                WebViewDirections.toInfoStoreDetail(
                    storeId = storeId,
                    isPickup = pickup
                ).navigateFromFragment(
                    fragment = this,
                    transition = NavTransition.POP_UP
                )
            }
        }
    }

    /**
     * Handle Page Finished
     */
    inner class WebClient(
        swipeViewQuery: () -> SwipeRefreshLayout?,
        jsEnabledQuery: (view: WebView, url: String?) -> Boolean
    ) : BaseWebViewFragment.WebClient(swipeViewQuery, jsEnabledQuery) {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Appends an empty div with a 30% margin, leaving blank space below the page content
            // where the bottom-pinned button sits; "void 0" makes the javascript URL evaluate to
            // undefined, so the page is not replaced by a result.
            val script =
                "javascript:document.body.insertAdjacentHTML(\"beforeend\", '<div style=\"margin: 30%;\"/>'); void 0"
            view?.loadUrl(script)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // The base result is ignored. The WebView loads a URL that stays in the app
            // itself, after handleExternalUrl has seen the URL.
            super.shouldOverrideUrlLoading(view, request)

            return handleExternalUrl(view, request?.url?.toString())
        }
    }
}
