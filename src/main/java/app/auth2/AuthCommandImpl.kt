/*
 * Runs the sign-in and registration steps behind RegisterCommand. It loads or captures
 * credentials, installs them on AppApiClient, asks the server whether the user is registered, and
 * reports the answer through onCommand on the current Activity. requestAuth starts from
 * credentials stored on the device. completeAuth instead re-requests the sign-in success URL with
 * the WebView's cookies and reads a token and user id from its response headers. Both set
 * AppApiClient.authentication before the registered check, and for a registered user login
 * analytics are posted before onCommand runs. register posts new user info to the server and logs
 * a register event.
 */
package app.auth2

import android.app.Activity
import android.content.Context
import android.webkit.CookieManager
import app.register2.upsertUserApiContext
import app.analytics.dispatch.FirebaseKarteDispatcher
import app.api.NormalApiContext
import app.api2.AppApiClient
import logging.AppLog
import app.register.RegisterUserViewModel.RegisterCommand
import app.state.UiState
import app.callatec.UiActionDispatcher
import lantario.LantaRioCommand
import lantario.LocalAuthData
import jp.syteren.domain.entity.auth.ResponseUserRegistered
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogLoginMachiPass
import jp.syteren.domain.entity.core.analytics.LogRegister
import jp.syteren.domain.entity.core.analytics.LogUser
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest
import jp.syteren.domain.entity.core.userInfo.response.ResponseUserInfo
import jp.syteren.domain.entity.home.response.ResponseHome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Holds the Context used for stored credentials and analytics, and the CoroutineScope handed to
 * every API context this class builds.
 */
class AuthCommandImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope

) : RegisterCommand {

    /**
     * Stored credentials are read and installed on the IO dispatcher before the server check. With
     * answersUnauthorized set to true, onUnauthorized is called on any error response of the
     * check, whatever its status code.
     */
    override suspend fun requestAuth(
        onCommand: (UiState<Boolean>) -> ((Activity) -> Unit)?,
        onUnauthorized: () -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val data = LocalAuthData.getAuthData(context)

            AppApiClient.authentication = data
            // Commands register on the main thread (LantaRioRegistry's LiveData).
            withContext(Dispatchers.Main) {
                checkUserRegistered(
                    answersUnauthorized = true,
                    onCommand = onCommand,
                    onUnauthorized
                )
            }
        }
    }

    override suspend fun completeAuth(
        authSuccessUrl: String,
        onCommand: (UiState<Boolean>) -> ((Activity) -> Unit)?
    ): Unit? = withContext(Dispatchers.IO) {
        AppLog.d("Auth::machipass_flow")
        fetchAuthSuccess(authSuccessUrl)
            ?.also { response ->
                AppLog.d("authSuccess::" + response.headers.names())
            }?.let { response ->
                val token = response.headers[HEADER_TOKEN] ?: return@let
                val userId = response.headers[HEADER_USER_ID]?.toIntOrNull() ?: return@let
                val data = AuthenticationData(
                    userId = userId,
                    token = token
                )
                // The credentials are persisted here, which is where requestAuth later reads them
                // from via LocalAuthData.getAuthData.
                LocalAuthData.saveAuthData(context, data)
                // This must run before checkUserRegistered, because the is-registered call goes
                // through AppApiClient and needs these credentials.
                AppApiClient.authentication = data
                // Here answersUnauthorized is false and onUnauthorized is the default no-op, so a
                // 401 goes through the shared error handling.
                withContext(Dispatchers.Main) { checkUserRegistered(false, onCommand) }
            }
    }

    private suspend fun fetchAuthSuccess(authSuccessUrl: String): Response? {
        return try {
            val cookie = CookieManager.getInstance().getCookie(authSuccessUrl)
            // The request carries the cookie the WebView's CookieManager holds for that URL, when
            // there is one. A new OkHttpClient is built per call, and the response is closed right
            // after execute, since only its headers are read afterwards.
            Request.Builder()
                .apply { cookie?.let { header("Cookie", it) } }
                .get()
                .url(authSuccessUrl)
                .build().let { request ->
                    OkHttpClient().newCall(request).execute().also { it.close() }
                }
        } catch (e: Throwable) {
            // Any Throwable, including network failures, is logged and turned into null, which
            // makes completeAuth return null.
            AppLog.e("EStampFragment::shouldOverrideUrlLoadingError::" + e.message)
            null
        }
    }

    /**
     * If isRegistered is null in the response, neither the analytics nor onCommand run.
     * onUnauthorized defaults to a no-op for the completeAuth path.
     * answersUnauthorized: onUnauthorized loads the sign-in page itself (the launcher's check).
     */
    private fun checkUserRegistered(
        answersUnauthorized: Boolean,
        onCommand: (UiState<Boolean>) -> ((Activity) -> Unit)?,
        onUnauthorized: () -> Unit = {}
    ) {
        // On success, loggingUserData runs first, and onCommand is handed to UiActionDispatcher
        // only from its onSuccess callback. The server-error fallback clears the stored
        // preferences before the default server error handling runs.
        LantaRioCommand(
            { { AppApiClient.service.getIsRegistered() } },
            NormalApiContext<ResponseUserRegistered, Any>(
                { response ->
                    response?.isRegistered?.let { isRegistered ->
                        loggingUserData(isRegistered) {
                            UiActionDispatcher.runOnActivity { activity ->
                                onCommand(UiState(isRegistered))?.invoke(activity)
                            }
                        }
                    }
                },
                coroutineScope
            ).withFallbacks(
                { apiContext ->
                    { response, content ->
                        onUnauthorized()
                        // On an error response, onUnauthorized is called before the shared error
                        // handling. Where onUnauthorized answers a 401 (no valid sign-in), the app is
                        // not restarted for it.
                        LantaRioCommand.defaultErrorHandling(apiContext) { _, r, _ -> Unit.takeIf { answersUnauthorized && r.code() == 401 } }(response, content)
                    }
                },
                { apiContext ->
                    { error ->
                        // 通信エラー時は保存済みの認証情報を削除
                        LocalAuthData.clearUserPreferences(context)
                        LantaRioCommand.defaultServerErrorHandling(apiContext)(error)
                    }
                }
            )
        )
    }

    /**
     * Fetches home data only to add the worker's effective-year string to the register event. The
     * event is posted only when this call succeeds, and the string is null when the home has no
     * worker.
     */
    private fun getHome(info: ResponseUserInfo) {
        LantaRioCommand(
            { { AppApiClient.service.getHome() } },
            LantaRioCommand.dispatchWithoutRequest(
                { home: ResponseHome ->
                    FirebaseKarteDispatcher.post(
                        context,
                        LogRegister(
                            AnalyticsEventType.register,
                            info,
                            home.worker?.formatEffectiveYearOfCitizenString()
                        )
                    )
                },
                coroutineScope
            )
        )
    }

    private fun loggingUserData(
        isRegistered: Boolean,
        onSuccess: () -> Unit
    ) {
        // An unregistered user skips the user-info call and its analytics and goes straight to
        // onSuccess.
        if (isRegistered.not())
            onSuccess.invoke()
        else {
            // With a body present, two events are posted: login_machipass_user, then login. With a
            // null body, listOfNotNull drops the first, so only login is posted.
            LantaRioCommand(
                { { AppApiClient.service.getUserInfo() } },
                NormalApiContext<ResponseUserInfo, Any>(
                    { info ->
                        listOfNotNull<AnalyticsDataFactory>(
                            info?.let { LogLoginMachiPass(AnalyticsEventType.login_machipass_user, it) },
                            LogUser(AnalyticsEventType.login)
                        ).forEach { FirebaseKarteDispatcher.post(context, it) }
                        // onSuccess is reached here or on a 404 error response. Other error
                        // responses and server errors never call it, so onCommand is not invoked
                        // in those cases.
                        onSuccess.invoke()
                    },
                    coroutineScope
                ).withFallbacks(
                    { apiContext ->
                        // 404 の場合はユーザー情報なしとして次へ進む
                        LantaRioCommand.defaultErrorHandling(apiContext) { _, response, _ ->
                            response.takeIf { it.code() == 404 }?.let { onSuccess.invoke() }
                        }
                    },
                    { apiContext ->
                        { error -> LantaRioCommand.defaultServerErrorHandling(apiContext)(error) }
                    }
                )
            )
        }
    }

    override fun register(
        registerUserInfoRequest: RegisterUserInfoRequest,
        onSuccess: (UiState<Any>) -> ((Activity) -> Unit)?
    ) {
        // Worker users get their register event through getHome, and all others get it posted
        // directly. If the response has no user, no event is posted, but onSuccess still runs.
        LantaRioCommand(
            { req: RegisterUserInfoRequest -> suspend { AppApiClient.service.postRegister(req) } },
            upsertUserApiContext(
                coroutineScope,
                registerUserInfoRequest,
                { info: ResponseUserInfo ->
                    info.user?.let { user ->
                        if (user.isWorker()) {
                            getHome(info)
                        } else {
                            FirebaseKarteDispatcher.post(
                                context,
                                LogRegister(AnalyticsEventType.register, info)
                            )
                        }
                    }
                    // When onSuccess returns null, nothing is run on the Activity. The same
                    // onSuccess is also passed into upsertUserApiContext.
                    onSuccess(UiState(info))?.let { UiActionDispatcher.runOnActivity(it) }
                },
                onSuccess
            )
        )
    }

    companion object {
        /**
         * Header names from which completeAuth reads the token and the numeric user id.
         */
        const val HEADER_TOKEN = "x-my-sunshine-city-token"
        const val HEADER_USER_ID = "x-my-sunshine-city-user-id"
    }
}
