/*
 * Shows a stamp page in a WebView and turns server-reported stamp results into API calls,
 * analytics events and a pending screen change. When a navigation goes to an allowed host, the
 * fragment fetches the URL itself through the view model so it can read a result header, renders
 * the returned HTML, and passes a verified result to handleStampResult. That method calls one of
 * three commands (citizen service, stamp rally, coupon), reloads the page with completed or err
 * query parameters, posts analytics, and records a control type that the subclass's navigator
 * later acts on. A 401 result is stored in viewModel.stampResult, and the next onResume runs it
 * once more. onWebViewReady must run before any dialog or result handling, because those use the
 * lateinit webView.
 */
package jp.syteren.presentation.view.core.fragment.electronicStamp

import app.analytics.dispatch.FirebaseKarteDispatcher
import android.app.AlertDialog
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import lantario.LantaRioCommand
import app.dropdown.TopAppBar
import app.nordetec.CloseBridge
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogCitizenService
import jp.syteren.domain.entity.core.analytics.LogDStampPresentScreen
import jp.syteren.domain.entity.core.analytics.LogDStampPress
import jp.syteren.domain.entity.core.analytics.LogDStampPressCoupon
import jp.syteren.domain.entity.core.analytics.LogDStampPressOther
import jp.syteren.domain.entity.core.analytics.LogDStampPressWorkerPass
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.dto.WebViewArgs
import jp.syteren.domain.entity.core.store.request.RequestUseCitizenService
import jp.syteren.domain.entity.core.store.response.ResponseUseCitizenService
import jp.syteren.domain.entity.core.type.ElectronicStampResultType
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.domain.entity.core.type.handleErrorResponse
import jp.syteren.domain.entity.qr.request.RequestZenlaTo
import jp.syteren.domain.entity.qr.response.ResponseStampAcquisition
import jp.syteren.presentation.view.core.fragment.SunshineWebViewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.StampNavigator
import org.json.JSONObject
import res.RallyActionIds
import res.RallyStrings
import app.stamp2.StampViewModel
import app.state.UiState
import viewmodel.BaseViewModel
import app.webview.BaseWebViewFragment
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * 電子スタンプのWebViewを表示する基底Fragment。
 *
 * スタンプ取得画面の表示・スタンプ処理の分岐・取得完了後の画面遷移を担う。
 */
abstract class ElectronicStampFragment : BaseWebViewFragment() {

    companion object

    /** WebViewの画面遷移完了を判定するフラグ */
    private var pageLoaded: Boolean = false

    /** WebView本体。 */
    private lateinit var webView: WebView

    /** ViewModel*/
    val viewModel by viewModels<StampViewModel>() {
        // Each StampViewModel gets the activity's Application and a new StampNavigator, and
        // handleStampResult reaches the server commands through that navigator.
        BaseViewModel.Factory {
            StampViewModel(
                application = requireActivity().application,
                navigator = StampNavigator()
            )
        }
    }

    /** スタンプ取得画面のWebView表示引数*/
    open val webViewArgs: WebViewArgs by lazy {
        // lazy delays reading the abstract screenType until first use, after the subclass has
        // finished constructing; subclasses may override the whole argument set.
        WebViewArgs(
            title = screenType.title,
            webViewUrl = screenType.url,
            canBack = true,
            canClose = true
        )
    }

    /** 生成時の日時 */
    private val createdAt = LocalDateTime.now()

    /** 日時の書式 */
    private val dateFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    /** 書式化した生成時の日時 */
    val formattedDate: String = createdAt.format(dateFormatter)

    /** ツールバー表示用のComposeView */
    protected val composeView by lazy {
        // lazy because requireContext throws before the fragment is attached; the single instance
        // is reused on every onResume.
        ComposeView(requireContext())
    }

    /** WebViewの画面遷移を制御するWebViewClient。*/
    override fun getWebViewClient() = stampWebViewClient
    /**
     * Built once and returned from getWebViewClient, so the WebView keeps one client that writes
     * pageLoaded and reads this fragment's state.
     */
    private val stampWebViewClient: WebClient by lazy {
        // The base client gets method references, so it always calls the current getSwipeView and
        // the overridden host check.
        object : WebClient(::getSwipeView, ::isEnabledJavascript) {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Set only after the page finishes; onPageStarted clears it again for the next
                // navigation.
                pageLoaded = true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageLoaded = false
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                e: WebResourceError?
            ) {
                super.onReceivedError(view, request, e)

                // Only the page itself counts; a failed image or script of it is ignored.
                if (request?.isForMainFrame == false) return

                // Retry reloads the stored webView, and exit goes through the activity's back
                // dispatcher so back handling elsewhere still runs.
                AlertDialog.Builder(context).run {
                    setTitle(RallyStrings.errorTitle)
                    setMessage(RallyStrings.errorMessage)
                    setPositiveButton(RallyStrings.retryLabel) { _, _ ->
                        webView.reload()
                    }
                    setNegativeButton(RallyStrings.exitLabel) { _, _ ->
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    show()
                }

                // Logs the screen-present event with "0" for a failed main-frame load, while
                // onWebViewReady logs the same event with "1".
                FirebaseKarteDispatcher.post(
                    requireContext(),
                    LogDStampPresentScreen(
                        AnalyticsEventType.present_dstamp_screen,
                        screenType,
                        "0",
                        formattedDate
                    )
                )
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                super.shouldOverrideUrlLoading(view, request)
                // URLs on hosts that are not allowed skip the header handling and load normally in
                // the WebView.
                if (!this@ElectronicStampFragment.isEnabledJavascript(view, request?.url?.toString())) {
                    return false
                }
                // The standard WebView API does not expose response headers for navigations, so
                // the page is fetched again here to read the stamp result header.
                viewModel.viewModelScope.launch {
                    view?.stopLoading()

                    withContext(Dispatchers.IO) {
                        // The network call and the blocking body read below stay on the IO
                        // dispatcher.
                        val response = viewModel.fetchCookieStatus(request?.url.toString())

                        val headers = response?.headers

                        val responseBody = response?.body

                        val contentType = responseBody?.contentType()
                        // With a body typed "text/html; charset=Shift_JIS", the result is mimeType
                        // "text/html" and charset "Shift_JIS".
                        val mimeType = contentType?.type + "/" + contentType?.subtype
                        // Falls back to utf-8 when the response gives no charset.
                        val charset = contentType?.charset()?.toString() ?: "utf-8"
                        val htmlData = responseBody?.string()

                        // 取得したHTMLをメインスレッドでWebViewに表示する
                        withContext(Dispatchers.Main) {
                            if (view != null && htmlData != null) {
                                // The request URL is used as the base URL so that relative links
                                // and scripts in the fetched HTML resolve against the original
                                // page.
                                view.loadDataWithBaseURL(
                                    request?.url.toString(),
                                    htmlData,
                                    mimeType,
                                    charset,
                                    null
                                )
                            }
                        }

                        // "key=value; key=value" 形式のヘッダーを解析し、verified=1 の場合のみ処理する
                        withContext(Dispatchers.Main) { headers?.get("X-My-Sunshine-City-Stamp-Result")?.let { result ->
                            val stampResult = result.split("; ")
                                .associate { item ->
                                    val keyValue = item.split("=")
                                    // Example: "verified=1; type=a" becomes {verified=1, type=a}.
                                    // An item with no '=' maps to itself, and "k=x=y" keeps only
                                    // "k" to "y".
                                    keyValue.first() to keyValue.last()
                                }
                                .takeIf {
                                    // If the header has no verified=1, the map becomes null and
                                    // nothing further happens for this navigation.
                                    it["verified"] == "1"
                                }

                            // handleStampResult accepts only ElectronicStampResultType.Success, so
                            // get must return that type or null; null skips processing.
                            stampResult?.let { result ->
                                ElectronicStampResultType.get(result)?.let { typeResult ->
                                    handleStampResult(typeResult) {
                                        activity?.let {
                                            LantaRioCommand.clearCache(it)
                                        }

                                        viewModel.stampResult.value = typeResult
                                    }
                                }
                            }
                        } }
                    }
                }

                return false
            }
        }
    }

    /**
     * Attaches the Compose toolbar each time the fragment resumes, then replays any stamp result
     * left pending by a 401.
     */
    override fun onResume() {
        super.onResume()

        val title = webViewArgs.title
        // A null title hides the toolbar container but still fills it, so the bar content is ready
        // if the title changes in a subclass.
        view?.findViewById<FrameLayout>(RallyActionIds.toolbarContainerNew)?.let { toolbarContainer ->
            toolbarContainer.visibility = if (title == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // 既に親がある場合は外してから追加する
            (composeView.parent as? ViewGroup)?.removeView(composeView)
            // addView throws if the view already has a parent, which is why the removal above must
            // come first on later resumes.
            toolbarContainer.addView(composeView)
            composeView.setContent {
                // Only the close button is shown. Both callbacks go to open methods that
                // subclasses may override.
                TopAppBar(
                    title = title ?: "",
                    showBack = false,
                    showClose = true,
                    onBack = { onBack() },
                    onFinish = { onFinish() }
                )
            }
        }

        viewModel.stampResult.value?.let {
            // Cleared before handling, so the replay happens once. A second 401 then runs this
            // action instead of storing the result again.
            viewModel.stampResult.value = null
            handleStampResult(
                it,
                action = {
                    viewModel.setControlType(MainActivityControlType.ShowHome)
                    viewModel.controlData.value?.let {
                        // Navigates with whatever controlData holds after ShowHome is set.
                        navigator.invoke(it)
                    }
                }
            )
        }
    }

    /**
     * Assigns the lateinit webView that the error dialog and handleStampResult use later, so this
     * must run before either.
     */
    override fun onWebViewReady(webView: WebView) {
        this@ElectronicStampFragment.webView = webView

        // JavascriptInterfaceを設定
        webView.addJavascriptInterface(CloseBridge(this), "Android")

        // Pull-to-refresh is turned off on this screen.
        getSwipeView()?.isEnabled = false

        // Nothing is loaded when the arguments carry no URL.
        webViewArgs.webViewUrl?.let { url ->
            webView.loadUrlWithScript(url)
        }

        FirebaseKarteDispatcher.post(
            requireContext(),
            LogDStampPresentScreen(
                AnalyticsEventType.present_dstamp_screen,
                screenType,
                "1",
                formattedDate
            )
        )
    }

    /**
     * 許可されているホストかの判定
     * @param url 読み込むURL
     */
    override fun isEnabledJavascript(view: WebView?, url: String?): Boolean {
        // Before the fragment is attached, context is null and every URL is treated as not
        // allowed.
        return context?.run { SunshineWebViewFragment.isAllowedUrl(this, url) } ?: run { false }
    }

    /** 保留中の画面遷移があれば実行する */
    fun navigateIfNeeded() {
        // Runs the pending screen change that a successful result left in controlData, if there is
        // one.
        viewModel.controlData.value?.let {
            navigator.invoke(it)
        }
    }

    /** 画面の種別を返す */
    abstract val screenType: ElectronicStampScreenType

    /** 画面遷移を行う */
    abstract val navigator: (MainActivityControlType) -> Unit

    /**
     * 電子スタンプの種別に応じてAPIを呼び出し、結果をWebViewに反映する。
     * - 住民サービス：住民サービスの利用処理
     * - スタンプラリー：スタンプ取得処理
     * - クーポン：クーポン利用処理
     * @param stampType 電子スタンプの結果[ElectronicStampResultType]
     * @param action ステータス401のエラー時に実行する処理
     */
    private fun handleStampResult(
        stampType: ElectronicStampResultType.Success,
        action: () -> Unit
    ) {
        // Each branch sends one request, then on success reloads the page with completed=1, logs
        // the event and sets the next screen; on error it reloads with err=2, logs the failure,
        // and calls action only for HTTP 401.
        when (stampType) {
            is ElectronicStampResultType.CitizenService -> {
                // storeId is carried as text and converted with toInt for the request.
                viewModel.navigator.get().command.useCitizenService(
                    RequestUseCitizenService(storeId = stampType.storeId.toInt()),
                    { state: UiState<ResponseUseCitizenService> ->
                        if (!state.isError) {
                            // store_id is echoed back so the page can show which store was used.
                            webView.loadUrl("${webViewArgs.webViewUrl}?completed=1&store_id=${stampType.storeId}")

                            FirebaseKarteDispatcher.post(
                                requireContext(),
                                LogCitizenService(
                                    AnalyticsEventType.use_worker_pass,
                                    stampType
                                )
                            )

                            // Names arrive URL-encoded; for example "Free+Drink%21" decodes to
                            // "Free Drink!".
                            FirebaseKarteDispatcher.post(
                                requireContext(),
                                LogDStampPressWorkerPass(
                                    URLDecoder.decode(
                                        stampType.privilegeName,
                                        "UTF-8"
                                    ),
                                    LogDStampPress(
                                        stampType,
                                        screenType,
                                        formattedDate
                                    )
                                )
                            )

                            // 遷移先の決定
                            val stampResult = state.data
                            // Goes to the destination the response names; when the data or its
                            // navAcquiredStamp is null, goes to ShowHomeWithCitizen. This only
                            // records the destination, and the navigator is run later from
                            // controlData.
                            if (stampResult?.navAcquiredStamp() != null) {
                                viewModel.setControlType(stampResult.navAcquiredStamp()!!)
                            } else {
                                viewModel.setControlType(MainActivityControlType.ShowHomeWithCitizen)
                            }
                        }
                    },
                    {
                        // it.first is the error body and it.second the HTTP code.
                        // {"message":"expired"} gives "expired"; a body that is not JSON or has no
                        // message gives "".
                        val message =
                            runCatching { JSONObject(it.first).getString("message") }.getOrDefault("")

                        // A missing HTTP code is passed as 0. handleErrorResponse turns the code
                        // and message into the text shown by the page.
                        webView.loadUrl(
                            "${webViewArgs.webViewUrl}?err=2&message=${
                                handleErrorResponse(
                                    context = requireContext(),
                                    responseCode = it.second ?: 0,
                                    errorMessage = message
                                )
                            }&store_id=${stampType.storeId}"
                        )

                        // The server error wraps the original result and logs the body and code
                        // pair, with the code defaulting to 0.
                        FirebaseKarteDispatcher.post(
                            requireContext(),
                            LogDStampPressWorkerPass(
                                null,
                                LogDStampPress(
                                    ElectronicStampResultType.CitizenServiceServerError(
                                        stampType
                                    ),
                                    screenType,
                                    formattedDate,
                                    it.first to (it.second ?: 0)
                                )
                            )
                        )

                        // Only 401 runs the action. Other codes stop at the error page.
                        if (it.second == 401) {
                            action()
                        }
                    }
                )
            }

            is ElectronicStampResultType.StampRally -> {
                // The QR code id is sent as an Int together with the token from the header.
                val zenlaTo = RequestZenlaTo(
                    qrcodeId = stampType.qrCodeId.toInt(),
                    token = stampType.token
                )
                // A new flow starting as a pair of empty strings is made for each call and handed
                // to acquireZenlaTo.
                val uiStateFlow =
                    MutableStateFlow(Pair("", ""))

                viewModel.navigator.get().command.acquireZenlaTo(
                    zenlaTo,
                    uiStateFlow,
                    { uiState ->
                        if (!uiState.isError) {
                            // Unlike the citizen service branch, no store_id is added.
                            webView.loadUrl("${webViewArgs.webViewUrl}?completed=1")

                            // settingPlace is optional and is decoded only when present.
                            FirebaseKarteDispatcher.post(
                                requireContext(),
                                LogDStampPressOther(
                                    stampType.settingPlace?.let {
                                        URLDecoder.decode(
                                            it,
                                            "UTF-8"
                                        )
                                    },
                                    URLDecoder.decode(
                                        stampType.qrCodeId,
                                        "UTF-8"
                                    ),
                                    URLDecoder.decode(
                                        stampType.checkPointName,
                                        "UTF-8"
                                    ),
                                    LogDStampPress(
                                        stampType,
                                        screenType,
                                        formattedDate
                                    )
                                )
                            )

                            // スタンプ一覧画面に遷移
                            viewModel.setControlType(MainActivityControlType.ShowStampCardList)
                        }
                    },
                    {
                        // Same message extraction as the citizen service error path.
                        val message =
                            runCatching { JSONObject(it.first).getString("message") }.getOrDefault("")

                        webView.loadUrl(
                            "${webViewArgs.webViewUrl}?err=2&message=${
                                handleErrorResponse(
                                    context = requireContext(),
                                    responseCode = it.second ?: 0,
                                    errorMessage = message
                                )
                            }"
                        )

                        // Place, QR code and checkpoint are logged as null on failure; only the
                        // wrapped error result and the response are kept.
                        FirebaseKarteDispatcher.post(
                            requireContext(),
                            LogDStampPressOther(
                                null,
                                null,
                                null,
                                LogDStampPress(
                                    ElectronicStampResultType.StampRallyServerError(
                                        stampType
                                    ),
                                    screenType,
                                    formattedDate,
                                    it.first to (it.second ?: 0)
                                )
                            )
                        )

                        if (it.second == 401) {
                            action()
                        }
                    }
                )
            }

            is ElectronicStampResultType.Coupon -> {
                stampType.couponId

                // Exactly one coupon is used, sent as a single-element set of its Int id.
                viewModel.navigator.get().command.useCoupon(
                    RequestCouponUse(couponIds = setOf(stampType.couponId.toInt())),
                    {
                        if (!it.isError) {
                            // Success reloads the page with completed=1 and, unlike the other two
                            // branches, later goes to ShowHome.
                            webView.loadUrl("${webViewArgs.webViewUrl}?completed=1")

                            FirebaseKarteDispatcher.post(
                                requireContext(),
                                LogDStampPressCoupon(
                                    URLDecoder.decode(
                                        stampType.couponId,
                                        "UTF-8"
                                    ),
                                    stampType.settingPlace?.let {
                                        URLDecoder.decode(
                                            it,
                                            "UTF-8"
                                        )
                                    },
                                    LogDStampPress(
                                        stampType,
                                        screenType,
                                        formattedDate
                                    )
                                )
                            )

                            // ホーム画面に遷移
                            viewModel.setControlType(MainActivityControlType.ShowHome)
                        }
                    },
                    {
                        val message =
                            runCatching { JSONObject(it.first).getString("message") }.getOrDefault("")

                        webView.loadUrl(
                            "${webViewArgs.webViewUrl}?err=2&message=${
                                handleErrorResponse(
                                    context = requireContext(),
                                    responseCode = it.second ?: 0,
                                    errorMessage = message
                                )
                            }"
                        )

                        // The coupon id is still logged on failure, while the setting place is
                        // null.
                        FirebaseKarteDispatcher.post(
                            requireContext(),
                            LogDStampPressCoupon(
                                URLDecoder.decode(
                                    stampType.couponId,
                                    "UTF-8"
                                ),
                                null,
                                LogDStampPress(
                                    ElectronicStampResultType.CouponServerError(
                                        stampType
                                    ),
                                    screenType,
                                    formattedDate,
                                    it.first to (it.second ?: 0)
                                )
                            )
                        )

                        // As in the other branches, only 401 runs the caller's action.
                        if (it.second == 401) {
                            action()
                        }
                    }
                )
            }
        }
    }

    /** スタンプ取得画面の戻るボタンの処理 */
    protected open fun onBack() {
        // The back button is hidden in this toolbar, so this default runs only when it is called
        // directly or a subclass overrides it.
        findNavController().popBackStack()
    }

    /** スタンプ取得画面の×ボタンの処理 */
    protected open fun onFinish() {
        // The close button pops one back-stack entry by default, and subclasses may override it.
        findNavController().popBackStack()
    }
}
