/*
 * Provides the my-page query's two request stores, one for user info and one for FAQ data, each
 * backed by an inner fetcher. Calling dispatch on a store builds a LantaRioCommand that runs the
 * matching AppApiClient service call and posts a successful response as a UiState. Both fetchers
 * run their callbacks in the outer coroutineScope given at construction.
 */
package app.mypage

import android.content.Context
import lantario.LantaRioCommand
import app.api.NormalApiContext
import app.api2.AppApiClient
import app.dravedor.BaseRepository
import app.state.RequestStore
import app.state.UiState
import app.callatec.UiActionDispatcher
import jp.syteren.dataStore.gateway.server.FaqApiType
import jp.syteren.dataStore.gateway.server.UserApiType
import jp.syteren.domain.entity.core.userInfo.response.ResponseUserInfo
import jp.syteren.domain.entity.myPage.response.ResponseFaq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import mypage.MyPageUseCase

class MyPageQueryImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) : MyPageUseCase.Query {
    /**
     * The argument type is Any because neither dispatch method reads its argument.
     */
    override val baseUserInfo: RequestStore<StateFlow<UiState<ResponseUserInfo>>, Any> =
        UserInfoFetcher(coroutineScope)

    private val faqQuery = FaqFetcher(coroutineScope)

    /**
     * A getter returning the single faqQuery instance, so every read sees the same store.
     */
    override val faqRepository: RequestStore<StateFlow<UiState<ResponseFaq>>, Any>
        get() = faqQuery

    inner class UserInfoFetcher(
        coroutineScope: CoroutineScope,
    ) : BaseRepository<ResponseUserInfo, Any>(coroutineScope, { Unit }) {

        override fun dispatch(arg: Any) {
            // HTTP errors other than 401 are passed to handleHttpError; 401 is skipped here, and
            // the trailing lambda hands its argument to defaultServerErrorHandling.
            LantaRioCommand(
                apiCall = { { AppApiClient.service.getUserInfo() } },
                apiContext = NormalApiContext<ResponseUserInfo, Any>(
                    callback = { response ->
                        postState(UiState(response))
                    },
                    coroutineScope = this@MyPageQueryImpl.coroutineScope,
                    null,
                ).withFallbacks(fallback = {
                    { response, errorMessage ->
                        if (response.code() != 401) {
                            // handleHttpError takes an Activity, so the call is routed through
                            // runOnActivity.
                            UiActionDispatcher.runOnActivity { activity ->
                                LantaRioCommand.handleHttpError(
                                    code = response.code(),
                                    json = errorMessage,
                                    activity = activity,
                                )
                            }
                        }
                    }
                }) {
                    LantaRioCommand.defaultServerErrorHandling(it)
                },
            )
        }
    }

    inner class FaqFetcher(
        coroutineScope: CoroutineScope,
    ) : BaseRepository<ResponseFaq, Any>(coroutineScope, { Unit }) {

        override fun dispatch(arg: Any) {
            // Unlike the user-info fetcher, this uses dispatchWithoutRequest and adds no
            // fallbacks.
            LantaRioCommand(
                apiCall = { { AppApiClient.service.getFaq() } },
                apiContext = LantaRioCommand.dispatchWithoutRequest(callback = { response: ResponseFaq ->
                    postState(UiState(response))
                }, coroutineScope = this@MyPageQueryImpl.coroutineScope),
            )
        }
    }
}
