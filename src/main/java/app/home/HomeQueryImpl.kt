package app.home

import android.content.Context
import app.api2.ApiClient
import app.home3.HomeUseCase
import app.state.RequestStore
import app.state.UiState
import app.callatec.ViewTypeRegistry
import app.store.ApiStateStore
import app.store.ResponseStore
import lantario.LantaRioCommand
import jp.syteren.domain.entity.core.type.LocalDataKey
import jp.syteren.domain.entity.home.response.ResponseHome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.b0_2

class HomeQueryImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : HomeUseCase.Query {

    /**
     * A missing stored id falls back to key.defaultValue, so this never returns null.
     */
    override suspend fun getLatestTutorialUserId(): Int {
        val key = LocalDataKey.Int.TutorialUserId
        return with(ViewTypeRegistry) { key.loadValue(context) }
            ?: key.defaultValue
    }

    /**
     * One store per HomeQueryImpl; home() returns this same instance on every call.
     */
    private val homeRepository : RequestStore<b0_2<UiState<ResponseHome>>, Any> = object :
        ApiStateStore<ResponseHome, Any>(
            coroutineScope,
            ResponseHome::class.java,
        ) {
        // param is ignored; login state is read inside the inner lambda, so each request uses the
        // current authentication.
        override fun dispatch(param: Any?) {
            LantaRioCommand(
                {
                    {
                        // Logged-in members get their home; guests and signed-out users get the guest home
                        val authentication = ApiClient.authentication
                        // A null authentication counts as logged out.
                        val isLogin = !(authentication == null || authentication.isGuest)
                        val service = ApiClient.service
                        if (isLogin)
                            service.getHome()
                        else
                            service.getHomeGuest()
                    }
                },
                LantaRioCommand.dispatchWithoutRequest<ResponseHome>(
                    coroutineScope,
                    onSuccess = {
                        ResponseStore.publish(it)
                    }
                )
            )
        }
    }

    override fun home(): RequestStore<b0_2<UiState<ResponseHome>>, Any> = homeRepository
}
