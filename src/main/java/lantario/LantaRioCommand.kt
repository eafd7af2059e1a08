/*
 * Wires API calls to shared error handling. dispatch wraps a callback, a scope and an optional
 * request into an ApiContext whose fallback maps HTTP error responses to alert dialogs and whose
 * serverFallback maps thrown exceptions to connection or generic alerts. HTTP errors pass through
 * defaultErrorHandling, which runs on the current activity via UiActionDispatcher, lets an
 * optional handler claim the response, and otherwise passes the code and body to handleHttpError.
 * Connection failures look up the matching command in the shared registry, so the dialog's Retry
 * button can fetch it again. The command also copies two response headers into AppApiClient fields
 * when onHeaders is called.
 */
package lantario

import android.app.Activity
import android.content.DialogInterface
import app.api.ApiContext
import app.api.LantaRioRegistry
import app.api.AbstractLantaRioCommand
import app.api.NormalApiContext
import app.api.openInPlayStore
import app.api2.RetrofitProvider
import app.api2.AppApiClient
import callatec.Strings
import app.callatec.UiActionDispatcher
import retrofit2.Response
import okhttp3.Headers
import jp.syteren.domain.entity.core.response.ResponseErrorMessage
import kotlinx.coroutines.CoroutineScope
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * connectingApiStatus defaults to the shared registry, which is the same one
 * defaultServerErrorHandling searches when it offers a retry.
 */
class LantaRioCommand<Res, Req : Any>(
    apiCall: (Req) -> (suspend () -> Response<Res>)?,
    apiContext: ApiContext<Res, Req>,
    connectingApiStatus: LantaRioRegistry? = LantaRioRegistry.SharedLantaRioRegistry
) : AbstractLantaRioCommand<Res, Req>(apiCall, apiContext, connectingApiStatus) {

    companion object {
        private val dispatchCache = mutableMapOf<Int, Unit>()
        fun clearCache(activity: Activity) = dispatchCache.clear()
        /**
         * For calls with no request: the request is null and Req is fixed to Any.
         */
        fun <Res> dispatchWithoutRequest(
            callback: suspend (Res) -> Unit,
            coroutineScope: CoroutineScope
        ): ApiContext<Res, Any> {
            return dispatch(callback, coroutineScope, null)
        }

        fun <Res, Req> dispatch(
            callback: suspend (Res) -> Unit,
            coroutineScope: CoroutineScope,
            request: Req?
        ): ApiContext<Res, Req> {
            // A single NormalApiContext is built first so that both fallbacks capture the same
            // instance; the server fallback needs it to find the matching command. The callback is
            // cast to take a nullable Res to fit that type.
            val collectingApiContext = NormalApiContext<Res, Req>(callback as suspend (Res?) -> Unit, coroutineScope, request)
            // Callback, scope and request come straight from the NormalApiContext. Passing true
            // makes connection-error dialogs cancelable.
            return ApiContext(
                callback = collectingApiContext.callback,
                fallback = defaultErrorHandling(collectingApiContext),
                serverFallback = defaultServerErrorHandling(
                    collectingApiContext,
                    true
                ),
                coroutineScope = collectingApiContext.coroutineScope,
                request = collectingApiContext.request
            )
        }

        /**
         * Shows at most one alert per error. For 422, 404, 429 and 500, and for the else branch
         * without a server message, the branch fills title, message and button and falls through
         * to the shared showAlert at the end. 426 and 401, and the else branch with a message, act
         * and return early. Example: code 429 whose body has no message shows errorTitle with
         * errorMessage and an OK button that dismisses.
         */
        fun handleHttpError(code: Int, json: String, activity: Activity) {
            // These are declared without values, so every path that reaches the final showAlert
            // must assign all three, and the compiler checks this.
            val title: String
            val message: String
            val button: Pair<Int, DialogInterface.OnClickListener>
            // 404, 422, 429 and 500 show the server's message when the body carries one.
            val serverMessage = parseErrorMessage(json)?.message

            when (code) {
                //422 Unprocessable Entity
                422 -> {
                    title = activity.getString(Strings.unprocessableTitle)
                    message = serverMessage ?: activity.getString(Strings.unprocessableMessage)
                    button =
                        Pair(
                            Strings.ok,
                            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                }
                //426 Upgrade Required
                426 -> {
                    // Built with cancelable = false; its only button opens the store page instead
                    // of dismissing.
                    DialogHelper.showAlert(
                        activity,
                        activity.getString(Strings.upgradeRequiredTitle),
                        activity.getString(Strings.upgradeRequiredMessage),
                        Pair(
                            Strings.openStore,
                            DialogInterface.OnClickListener { _, _ -> activity.openInPlayStore() }
                        ),
                        cancelable = false
                    )
                    // Returns early so the shared showAlert at the end is skipped.
                    return
                }
                //401 Unauthorized
                401 ->{
                    // No dialog is shown for 401, even if no restart takes place.
                    activity.restartApp()
                    return
                }

                //404 Not Found
                404 ->{
                    title = activity.getString(Strings.errorTitle)
                    message = serverMessage ?: activity.getString(Strings.notFoundMessage)
                    button =
                        Pair(
                            Strings.ok,
                            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                        )
                }

                //429 Too Many Requests
                429 ->{
                    title = activity.getString(Strings.errorTitle)
                    message = serverMessage ?: activity.getString(Strings.errorMessage)

                    button = Pair(
                            Strings.ok,
                            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                        )
                }
                //500 Internal Server Error
                500 ->{
                    //Same as 429
                    title = activity.getString(Strings.errorTitle)
                    message = serverMessage ?: activity.getString(Strings.errorMessage)

                    button =
                        Pair(
                            Strings.ok,
                            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                        )
                }
                else ->{
                    //Shows the server's error message when the body carries one
                    serverMessage?.let { message ->
                        DialogHelper.showAlert(activity,
                            activity.getString(Strings.errorTitle),
                            message,
                            Pair(
                                Strings.ok,
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                            )
                        )
                        // This is a non-local return from handleHttpError, because let is inline.
                        // It skips the final showAlert, so title, message and button stay
                        // unassigned on this path.
                        return
                    } ?: run {
                        // Runs only when serverMessage is null. Example: code 403 with an HTML
                        // body shows errorTitle with errorMessage.
                        title = activity.getString(Strings.errorTitle)
                        message = activity.getString(Strings.errorMessage)
                        button =
                            Pair(
                                Strings.ok,
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                            )
                    }
                }
            }

            // Shared display for every branch that did not return early.
            DialogHelper.showAlert(activity, title, message, button)
        }

        /**
         * The default adaptive handler returns null for every response, which makes
         * defaultErrorHandling fall back to handleHttpError.
         */
        private object NoOpErrorHandler : (Activity, Response<*>, String) -> Unit? {
            override fun invoke(activity: Activity, response: Response<*>, content: String) = null
        }

        /**
         * Uses the Moshi instance from RetrofitProvider, and runCatching turns any exception
         * thrown while decoding into null.
         */
        fun parseErrorMessage(json: String): ResponseErrorMessage? {
            // Null when the body is not such JSON (e.g. a proxy's HTML page) or decodes to null.
            return runCatching {
                RetrofitProvider.moshi.adapter(ResponseErrorMessage::class.java).fromJson(json)
            }.getOrNull()
        }

        /**
         * Returns the HTTP-error fallback. Each call moves to the current activity and gives
         * adaptiveHandler the first chance. A non-null result means the handler took the response;
         * null sends the code and raw body to handleHttpError. Example: a handler that returns
         * Unit for 409 suppresses the default dialog.
         */
        fun <Res, Req> defaultErrorHandling(
                normalApiContext: NormalApiContext<Res, Req>,
                adaptiveHandler: (Activity, Response<Res>, String) -> Unit? = NoOpErrorHandler
        ): suspend (Response<Res>, String) -> Unit {
            return { response, content ->
                UiActionDispatcher.runOnActivity { activity ->
                    adaptiveHandler(activity, response, content) ?: run {
                        val code = response.code()
                        handleHttpError(code, content, activity)
                    }
                }
            }
        }

        /**
         * Returns the fallback for thrown exceptions. Network failures get a Retry button that
         * fetches the registered command for this context again; any other throwable gets a
         * generic error with OK.
         */
        fun <Res, Req> defaultServerErrorHandling(
            normalApiContext: NormalApiContext<Res, Req>,
            canConnectionErrorCancel: Boolean = true
        ): suspend (Throwable) -> Unit {
            return { t ->
                when (t) {
                    // A refused or dropped connection (ConnectException, reset) is a SocketException.
                    is UnknownHostException, is SocketTimeoutException, is SocketException -> {
                        // Looked up before the dialog is shown. If the registry has no match,
                        // command is null and Retry only dismisses the dialog.
                        val command = LantaRioRegistry.SharedLantaRioRegistry.findMatchingCommand(normalApiContext)
                        UiActionDispatcher.runOnActivity {
                            // canConnectionErrorCancel decides whether this dialog can be
                            // cancelled; dispatch passes true.
                            DialogHelper.showAlert(
                                it,
                                it.getString(Strings.connectionErrorTitle),
                                it.getString(Strings.connectionErrorMessage),
                                Pair(
                                    Strings.retry,
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        command?.fetch()
                                    }
                                ),
                                cancelable = canConnectionErrorCancel
                            )
                        }
                    }
                    else -> {
                        UiActionDispatcher.runOnActivity {
                            DialogHelper.showAlert(
                                it,
                                it.getString(Strings.errorTitle),
                                it.getString(Strings.errorMessage),
                                Pair(
                                    Strings.ok,
                                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Does nothing when the Application does not implement RestartableApplication.
         */
        fun Activity.restartApp() {
            val application = this.application
            if (application !is RestartableApplication)
                return

            application.restart()
        }
    }



    override val retryLimit get() = 2

    /**
     * Example: an x-can-use-digital-stamp value of 1 stores 1, while "yes" stores 0.
     */
    override suspend fun onHeaders(headers: Headers) {
        val canUseDigitalStamp: String? = headers["x-can-use-digital-stamp"]
        // A missing or non-numeric header sets the flag to 0.
        AppApiClient.canUseDigitalStamp = canUseDigitalStamp?.toIntOrNull() ?: 0

        // Unlike the stamp flag, a missing x-latest-version stores null, replacing any earlier
        // value.
        val latestVersion: String? = headers["x-latest-version"]
        AppApiClient.latestVersion = latestVersion
    }
}
