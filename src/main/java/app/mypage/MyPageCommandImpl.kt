/*
 * Runs the my-page server actions (logout, withdrawal, auth check, profile update and password
 * change). Each one builds a LantaRioCommand from two parts: an apiCall factory and an apiContext
 * that carries the coroutine scope and a success callback. The factory objects at the bottom turn
 * a request into a suspend thunk that returns a Retrofit Response from AppApiClient.service.
 * Success callbacks post analytics events through FirebaseKarteDispatcher, then give the response,
 * wrapped in UiState, to the caller's onSuccess; if that returns an Activity action, it goes to
 * UiActionDispatcher.runOnActivity. Profile and password changes start further user-info or home
 * requests, and those only feed the register event.
 */
package app.mypage

import android.app.Activity
import android.content.Context
import app.analytics.dispatch.FirebaseKarteDispatcher
import app.api2.AppApiClient
import app.state.UiState
import app.register2.upsertUserApiContext
import app.callatec.UiActionDispatcher
import mypage.MyPageUseCase
import lantario.LantaRioCommand
import lantario.LocalAuthData
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogRegister
import jp.syteren.domain.entity.core.analytics.LogUpdateWorkerPasscode
import jp.syteren.domain.entity.core.analytics.LogUser
import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest
import jp.syteren.domain.entity.core.userInfo.response.ResponseUserInfo
import jp.syteren.domain.entity.home.response.ResponseHome
import jp.syteren.domain.entity.myPage.request.RequestChangePassword
import jp.syteren.dataStore.gateway.server.HomeApiType
import jp.syteren.dataStore.gateway.server.UserApiType
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import kotlinx.coroutines.launch

/**
 * The type argument fixes the command's UI action as a function over an Activity. The context is
 * used only for analytics posts and LocalAuthData.logout, and the scope is passed to every
 * request.
 */
class MyPageCommandImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val myPageQueryImpl: MyPageUseCase.Query
) : MyPageUseCase.Command<(Activity) -> Unit> {
    /**
     * On success it posts a logout event, then calls LocalAuthData.logout, then hands the response
     * to the caller. A null action from onSuccess means nothing is run on the Activity.
     */
    override fun logout(onSuccess: (UiState<ResponseMessage>) -> ((Activity) -> Unit)?) {

        // LogoutFunction ignores the request it is given, which matches dispatchWithoutRequest.
        LantaRioCommand(
            apiCall = { request: Any -> LogoutFunction(request)!! },
            apiContext = LantaRioCommand.dispatchWithoutRequest(coroutineScope = coroutineScope, callback = { apiResponse ->
                // KARTEの送信
                FirebaseKarteDispatcher.post(
                    context = context,
                    analyticsDataFactory = LogUser(
                        analyticsEventType = AnalyticsEventType.logout
                    )
                )
                LocalAuthData.logout(context)
                val action = onSuccess(UiState(apiResponse))
                if (action != null) {
                    UiActionDispatcher.runOnActivity(
                        action
                    )
                }
            },)
        )

    }

    /**
     * Follows the same order as logout but calls the withdrawal endpoint and posts a leave event.
     * Local auth is cleared in the same way before onSuccess.
     */
    override fun withdrawal(onSuccess: (UiState<ResponseMessage>) -> ((Activity) -> Unit)?) {

        LantaRioCommand(
            apiCall = { request: Any -> WithdrawalFunction(request)!! },
            apiContext = LantaRioCommand.dispatchWithoutRequest(coroutineScope = coroutineScope, callback = { apiResponse ->
                // KARTEの送信
                FirebaseKarteDispatcher.post(
                    context = context,
                    analyticsDataFactory = LogUser(
                        analyticsEventType = AnalyticsEventType.leave
                    )
                )
                LocalAuthData.logout(context)
                val action = onSuccess(UiState(apiResponse))
                if (action != null) {
                    UiActionDispatcher.runOnActivity(
                        action
                    )
                }
            },)
        )

    }

    /**
     * The callback discards the response, so the caller only learns that the check succeeded. A
     * new CheckAuthStateFunction is created on each call, unlike the singleton factories.
     */
    override fun checkAuthState(onSuccess: () -> Unit) {
        LantaRioCommand(
            apiCall = { request: Any -> CheckAuthStateFunction()(request)!! },
            apiContext = LantaRioCommand.dispatchWithoutRequest(coroutineScope = coroutineScope, callback = { onSuccess() })
        )
    }

    /**
     * onSuccess goes both to the callback below and straight to upsertUserApiContext as a separate
     * argument.
     */
    override fun changeUserInfo(
        registerUserInfoRequest: RegisterUserInfoRequest,
        onSuccess: (UiState<Any>) -> ((Activity) -> Unit)?
    ) {
        LantaRioCommand(
            apiCall = { request: RegisterUserInfoRequest -> ChangeUserInfoFunction()(request)!! },
            apiContext = upsertUserApiContext(coroutineScope, registerUserInfoRequest, { apiResponse: ResponseUserInfo ->

                val user = apiResponse.user
                // A null user skips every analytics post but still reaches onSuccess below.
                if (user != null) {
                    // For a worker, getHome starts its own request, and its register event,
                    // carrying the effective year, is posted from that request's callback. It is
                    // separate from the two events posted here.
                    if (user.isWorker()) {
                        // Workerの場合はホーム情報を取得してから登録イベントを送信する
                        getHome(apiResponse)

                        // KARTEの送信
                        val dataFactories = listOfNotNull(
                            LogUser(
                                analyticsEventType = AnalyticsEventType.change_profile
                            ),
                            apiResponse.user?.passcode?.let {
                                // listOfNotNull drops this entry when the returned user has no
                                // passcode, so only change_profile is sent. With passcode "1234"
                                // there are two posts: change_profile, then update_passcode.
                                LogUpdateWorkerPasscode(
                                    analyticsEventType = AnalyticsEventType.update_passcode,
                                    passcode = it,
                                )
                            },
                        )
                        dataFactories.forEach { FirebaseKarteDispatcher.post(
                            context = context,
                            analyticsDataFactory = it
                        ) }

                    } else {
                        // KARTEの送信
                        val dataFactories = listOfNotNull(
                            LogUser(
                                analyticsEventType = AnalyticsEventType.change_profile,
                            ),
                            LogRegister(
                                analyticsEventType = AnalyticsEventType.update_user,
                                responseUserInfo = apiResponse
                            )
                        )
                        // A non-worker always gets two posts, change_profile then update_user,
                        // because neither list entry can be null.
                        dataFactories.forEach { FirebaseKarteDispatcher.post(
                            context = context,
                            analyticsDataFactory = it
                        ) }
                    }
                }

                // Reached whether the user is null, a worker or not.
                val action = onSuccess(UiState(apiResponse))
                if (action != null) {
                    UiActionDispatcher.runOnActivity(
                        action
                    )
                }
            }, onSuccess)
        )
    }

    /**
     * newPassword is used twice: as the dispatch request and as the ChangePasswordFunction
     * constructor argument. The request is only null-checked, and the POST body comes from the
     * constructor copy.
     */
    override fun changePassword(
        newPassword: String,
        onSuccess: (UiState<ResponseMessage>
        ) -> ((Activity) -> Unit)?
    ) {

        // On success, getUserInfo is started first so a register event follows. Then
        // update_passcode is posted with newPassword as the passcode, and then onSuccess runs.
        LantaRioCommand(
            apiCall = { request: String -> ChangePasswordFunction(newPassword)(request)!! },
            apiContext = LantaRioCommand.dispatch(
                coroutineScope = coroutineScope,
                request = newPassword,
                callback = { apiResponse: ResponseMessage ->

                    getUserInfo()

                    // KARTEの送信
                    FirebaseKarteDispatcher.post(
                        context = context,
                        analyticsDataFactory = LogUpdateWorkerPasscode(
                            analyticsEventType = AnalyticsEventType.update_passcode,
                            passcode = newPassword,
                        )
                    )

                    val action = onSuccess(UiState(apiResponse))
                    if (action != null) {
                        UiActionDispatcher.runOnActivity(
                            action
                        )
                    }
                })
        )

    }

    /**
     * Fetches the current user to choose how the register event is built. There is no caller
     * callback, and a null user sends nothing.
     */
    private fun getUserInfo() {

        // 自身がWorkerかどうかを判断するために使用
        LantaRioCommand(
            apiCall = { request: Any -> GetUserInfoFunction(request)!! },
            apiContext = LantaRioCommand.dispatchWithoutRequest(coroutineScope = coroutineScope, callback = { apiResponse ->

                apiResponse.user?.let {
                    // A when over a Boolean covers every user with these two branches.
                    when(it.isWorker()){
                        true -> {
                            // A worker's register event needs home data, so it is delegated to
                            // getHome.
                            getHome(apiResponse)
                        }
                        // A non-worker's register event is built from the user info alone.
                        false -> {

                            // KARTEの送信
                            FirebaseKarteDispatcher.post(
                                context = context,
                                analyticsDataFactory = LogRegister(
                                    analyticsEventType = AnalyticsEventType.register,
                                    responseUserInfo = apiResponse
                                )
                            )

                        }
                    }
                }

            })
        )

    }

    /**
     * Takes the earlier user response because the home response supplies only the worker's
     * effective year. If home has no worker, the third LogRegister argument is null.
     */
    private fun getHome(apiResponse: ResponseUserInfo) {

        LantaRioCommand(
            apiCall = { request: Any -> GetHomeFunction(request)!! },
            apiContext = LantaRioCommand.dispatchWithoutRequest(coroutineScope = coroutineScope, callback = {

                // KARTEの送信
                FirebaseKarteDispatcher.post(
                    context = context,
                    analyticsDataFactory = LogRegister(
                        AnalyticsEventType.register,
                        apiResponse,
                        it.worker?.formatEffectiveYearOfCitizenString()
                    )
                )


            })
        )
    }

    /**
     * Returns null for a null request, and the !! at the call site then throws. Otherwise it
     * returns a thunk that posts the constructor's password.
     */
    private class ChangePasswordFunction(private val password: String) :
        (String?) -> (suspend () -> Response<ResponseMessage>)? {
        override operator fun invoke(request: String?): (
            (suspend () -> Response<ResponseMessage>)?
        ) =  if (request == null) null else {
            {
                // The request is sent only when the thunk runs, not when invoke builds it.
                ChangePasswordRequestCall.call(password)
            }
        }
    }

    /**
     * Wraps the auth-check GET, and is reached only through the thunk from CheckAuthStateFunction.
     */
    private object CheckAuthStateCall {
        suspend fun invokeAuthCheck(): Response<ResponseMessage> = AppApiClient.service.getAuthCheck()
    }

    /**
     * Ignores its argument and always returns a thunk, so it never yields null.
     */
    private class CheckAuthStateFunction : (Any?) -> (suspend () -> Response<ResponseMessage>)? {
        override operator fun invoke(request: Any?): (
            (suspend () -> Response<ResponseMessage>)?
        ) = {
            CheckAuthStateCall.invokeAuthCheck()
        }
    }

    /**
     * Like ChangePasswordFunction, it returns null for a null request. Otherwise its thunk sends
     * that same request object to postUpdateUserInfo.
     */
    private class ChangeUserInfoFunction :
        (RegisterUserInfoRequest?) -> (suspend () -> Response<ResponseUserInfo>)? {
        override operator fun invoke(request: RegisterUserInfoRequest?): (
            (suspend () -> Response<ResponseUserInfo>)?
        ) =  if (request == null) null else {
            {
                ChangeUserInfoRequestCall.call(request)
            }
        }
    }

    /**
     * Wraps the password in RequestChangePassword as the POST body.
     */
    private object ChangePasswordRequestCall {
        suspend fun call(password: String): Response<ResponseMessage> =
            AppApiClient.service.postChangePassword(RequestChangePassword(password))
    }

    private object ChangeUserInfoRequestCall {
        suspend fun call(request: RegisterUserInfoRequest): Response<ResponseUserInfo> =
            AppApiClient.service.postUpdateUserInfo(request)
    }

    /**
     * This singleton factory and those below ignore the request and always return a thunk. Each
     * thunk calls its Call object when it is invoked, not when it is created.
     */
    private object GetHomeFunction : (Any?) -> (suspend () -> Response<ResponseHome>)? {
        override operator fun invoke(request: Any?): (
            (suspend () -> Response<ResponseHome>)?
        ) = {
            GetHomeCall.call()
        }
    }

    /**
     * Plain GET of home, whose worker field supplies the effective year for register events.
     */
    private object GetHomeCall {
        suspend fun call(): Response<ResponseHome> = AppApiClient.service.getHome()
    }

    /**
     * Used by getUserInfo, which runs after a password change.
     */
    private object GetUserInfoFunction : (Any?) -> (suspend () -> Response<ResponseUserInfo>)? {
        override operator fun invoke(request: Any?): (
            (suspend () -> Response<ResponseUserInfo>)?
        ) = {
            GetUserInfoCall.call()
        }
    }

    private object GetUserInfoCall {
        suspend fun call(): Response<ResponseUserInfo> = AppApiClient.service.getUserInfo()
    }

    /**
     * The thunk returned here runs the logout POST only when LantaRioCommand invokes it.
     */
    private object LogoutFunction : (Any?) -> (suspend () -> Response<ResponseMessage>)? {
        override operator fun invoke(request: Any?): (
            (suspend () -> Response<ResponseMessage>)?
        ) = {
            LogoutCall.call()
        }
    }

    private object LogoutCall {
        suspend fun call(): Response<ResponseMessage> = AppApiClient.service.postLogout()
    }

    /**
     * Mirrors LogoutFunction for the withdrawal POST.
     */
    private object WithdrawalFunction : (Any?) -> (suspend () -> Response<ResponseMessage>)? {
        override operator fun invoke(request: Any?): (
            (suspend () -> Response<ResponseMessage>)?
            ) = {
            WithdrawalCall.call()
        }
    }

    /**
     * Withdrawal POST with no request body.
     */
    private object WithdrawalCall {
        suspend fun call(): Response<ResponseMessage> = AppApiClient.service.postWithdrawal()
    }
}
