package app.mypage

import android.app.Activity
import android.content.Context
import app.analytics.dispatch.FirebaseKarteDispatcher
import app.api2.AuthApi
import app.api2.SunshineApi
import app.state.UiState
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
import uistatedispatch.dispatchWithUiState

class MyPageCommandImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val myPageQueryImpl: MyPageQuery
) : MyPageUseCase.Command {
    override fun logout(onSuccess: (UiState<ResponseMessage>) -> ((Activity) -> Unit)?) {

        LantaRioCommand(
            function = LogoutFunction,
            dispatch = LantaRioCommand.dispatch(coroutineScope = coroutineScope, onSuccess = { apiResponse ->
                // KARTEの送信
                FirebaseKarteDispatcher.post(
                    context = context,
                    analyticsDataFactory = LogUser(
                        eventType = AnalyticsEventType.logout
                    )
                )
                val action = onSuccess(UiState(apiResponse))
                if (action != null) {
                    LocalAuthData.logout(context)
                    UiActionDispatcher.dispatch(
                        action
                    )
                }
            },)
        )

    }

    override fun withdrawal(onSuccess: (UiState<ResponseMessage>) -> ((Activity) -> Unit)?) {

        LantaRioCommand(
            function = WithdrawalFunction,
            dispatch = LantaRioCommand.dispatch(coroutineScope = coroutineScope, onSuccess = { apiResponse ->
                // KARTEの送信
                FirebaseKarteDispatcher.post(
                    context = context,
                    analyticsDataFactory = LogUser(
                        eventType = AnalyticsEventType.leave
                    )
                )
                val action = onSuccess(UiState(apiResponse))
                if (action != null) {
                    LocalAuthData.logout(context)
                    UiActionDispatcher.dispatch(
                        action
                    )
                }
            },)
        )

    }

    override fun checkAuthState(onSuccess: () -> Unit) {
        LantaRioCommand(
            function = CheckAuthStateFunction(),
            dispatch = LantaRioCommand.dispatch(coroutineScope = coroutineScope, onSuccess = { onSuccess() })
        )
    }

    override fun changeUserInfo(
        registerUserInfoRequest: RegisterUserInfoRequest,
        onSuccess: (UiState<ResponseUserInfo>) -> ((Activity) -> Unit)?
    ) {
        LantaRioCommand(
            function = ChangeUserInfoFunction(),
            dispatch = dispatchWithUiState(coroutineScope, registerUserInfoRequest, { apiResponse ->

                val user = apiResponse.user
                if (user != null) {
                    if (user.isWorker) {
                        // Workerの場合はホーム情報を取得してから登録イベントを送信する
                        getHome(apiResponse)

                        // KARTEの送信
                        val dataFactories = listOfNotNull(
                            LogUser(
                                eventType = AnalyticsEventType.change_profile
                            ),
                            apiResponse.user?.passcode?.let {
                                LogUpdateWorkerPasscode(
                                    eventType = AnalyticsEventType.update_passcode,
                                    passCode = it,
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
                                eventType = AnalyticsEventType.change_profile,
                            ),
                            LogRegister(
                                eventType = AnalyticsEventType.update_user,
                                user = apiResponse
                            )
                        )
                        dataFactories.forEach { FirebaseKarteDispatcher.post(
                            context = context,
                            analyticsDataFactory = it
                        ) }
                    }
                }

                val action = onSuccess(UiState(apiResponse))
                if (action != null) {
                    UiActionDispatcher.dispatch(
                        action
                    )
                }
            }, onSuccess)
        )
    }

    override fun changePassword(
        newPassword: String,
        onSuccess: (UiState<ResponseMessage>
        ) -> ((Activity) -> Unit)?
    ) {

        LantaRioCommand(
            function = ChangePasswordFunction(newPassword),
            dispatch = LantaRioCommand.dispatchWithRequest(
                coroutineScope = coroutineScope,
                request = newPassword,
                onSuccess = { apiResponse ->

                    getUserInfo()

                    // KARTEの送信
                    FirebaseKarteDispatcher.post(
                        context = context,
                        analyticsDataFactory = LogUpdateWorkerPasscode(
                            eventType = AnalyticsEventType.update_passcode,
                            passCode = newPassword,
                        )
                    )

                    val action = onSuccess(UiState(apiResponse))
                    if (action != null) {
                        UiActionDispatcher.dispatch(
                            action
                        )
                    }
                })
        )

    }

    private fun getUserInfo() {

        // 自身がWorkerかどうかを判断するために使用
        LantaRioCommand(
            function = GetUserInfoFunction,
            dispatch = LantaRioCommand.dispatch(coroutineScope = coroutineScope, onSuccess = { apiResponse ->

                apiResponse.user?.let {
                    when(it.isWorker){
                        true -> {
                            getHome(apiResponse)
                        }
                        false -> {

                            // KARTEの送信
                            FirebaseKarteDispatcher.post(
                                context = context,
                                analyticsDataFactory = LogRegister(
                                    eventType = AnalyticsEventType.register,
                                    user = apiResponse
                                )
                            )

                        }
                    }
                }

            })
        )

    }

    private fun getHome(apiResponse: ResponseUserInfo) {

        LantaRioCommand(
            function = GetHomeFunction,
            dispatch = LantaRioCommand.dispatch(coroutineScope = coroutineScope, onSuccess = {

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

    private class ChangePasswordFunction(private val password: String) :
        (String?) -> (suspend () -> Response<ResponseMessage>)? {
        override operator fun invoke(request: String?): (
            (suspend () -> Response<ResponseMessage>)?
        ) =  if (request == null) null else {
            {
                ChangePasswordRequestCall.call(password)
            }
        }
    }

    private object CheckAuthStateCall {
        suspend fun invokeAuthCheck(): Response<ResponseMessage> = SunshineApi.service<AuthApi>().getAuthCheck()
    }

    private class CheckAuthStateFunction : (Any?) -> (suspend () -> Response<ResponseMessage>)? {
        override operator fun invoke(request: Any?): (
            (suspend () -> Response<ResponseMessage>)?
        ) = {
            CheckAuthStateCall.invokeAuthCheck()
        }
    }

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

    private object ChangePasswordRequestCall {
        suspend fun call(password: String): Response<ResponseMessage> =
            SunshineApi.service<UserApiType>().postChangePassword(RequestChangePassword(password))
    }

    private object ChangeUserInfoRequestCall {
        suspend fun call(request: RegisterUserInfoRequest): Response<ResponseUserInfo> =
            SunshineApi.service<UserApiType>().postUpdateUserInfo(request)
    }

    private object GetHomeFunction : (Any?) -> (suspend () -> Response<ResponseHome>)? {
        override operator fun invoke(request: Any?): (
            (suspend () -> Response<ResponseHome>)?
        ) = {
            GetHomeCall.call()
        }
    }

    private object GetHomeCall {
        suspend fun call(): Response<ResponseHome> = SunshineApi.service<HomeApiType>().getHome()
    }

    private object GetUserInfoFunction : (Any?) -> (suspend () -> Response<ResponseUserInfo>)? {
        override operator fun invoke(request: Any?): (
            (suspend () -> Response<ResponseUserInfo>)?
        ) = {
            GetUserInfoCall.call()
        }
    }

    private object GetUserInfoCall {
        suspend fun call(): Response<ResponseUserInfo> = SunshineApi.service<UserApiType>().getUserInfo()
    }

    private object LogoutFunction : (Any?) -> (suspend () -> Response<ResponseMessage>)? {
        override operator fun invoke(request: Any?): (
            (suspend () -> Response<ResponseMessage>)?
        ) = {
            LogoutCall.call()
        }
    }

    private object LogoutCall {
        suspend fun call(): Response<ResponseMessage> = SunshineApi.service<UserApiType>().postLogout()
    }

    private object WithdrawalFunction : (Any?) -> (suspend () -> Response<ResponseMessage>)? {
        override operator fun invoke(request: Any?): (
            (suspend () -> Response<ResponseMessage>)?
            ) = {
            WithdrawalCall.call()
        }
    }

    private object WithdrawalCall {
        suspend fun call(): Response<ResponseMessage> = SunshineApi.service<UserApiType>().postWithdrawal()
    }
}
