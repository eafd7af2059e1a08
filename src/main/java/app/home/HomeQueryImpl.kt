/*
 * Reads the stored tutorial user id and exposes one store that holds the home response as UI
 * state. On each refresh, the store calls the member or guest home endpoint, chosen from the
 * authentication in effect at that moment. A successful response replaces the store's value, and
 * anyone observing the StateFlow from home() sees the change.
 */
package app.home

import android.content.Context
import app.api2.AppApiClient
import app.home3.HomeUseCase
import app.state.RequestStore
import app.state.UiState
import app.callatec.LocalDataUtil
import lantario.LantaRioCommand
import jp.syteren.domain.entity.core.type.LocalDataKey
import jp.syteren.domain.entity.home.response.ResponseHome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HomeQueryImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : HomeUseCase.Query {

    /**
     * When getInt yields null, the key's defaultValue is returned instead.
     */
    override suspend fun getUserId(): Int {
        val key = LocalDataKey.Int.TutorialUserId
        return LocalDataUtil.getInt(key, context, "")
            ?: key.defaultValue
    }

    /**
     * Built once for each HomeQueryImpl, so every call to home() returns this same store, and its
     * collectors see every refresh.
     */
    private val homeRepository : RequestStore<StateFlow<UiState<ResponseHome>>, Any> = object :
        RequestStore<StateFlow<UiState<ResponseHome>>, Any> {
        // Starts as an empty UiState, and each successful response replaces the whole value with a
        // new UiState that wraps it.
        override val store = MutableStateFlow(UiState<ResponseHome>())
        // Login state is read inside the inner lambda, so each request uses the current
        // authentication.
        override fun refresh() {
            LantaRioCommand(
                {
                    {
                        // Logged-in members get their home; guests and signed-out users get the guest home
                        val authentication = AppApiClient.authentication
                        // A null authentication counts as not logged in, and so does a guest one.
                        // Only a present authentication with isGuest false gives true.
                        val isLogin = !(authentication == null || authentication.isGuest)
                        val service = AppApiClient.service
                        if (isLogin)
                            service.getHome()
                        else
                            service.getHomeGuest()
                    }
                },
                LantaRioCommand.dispatchWithoutRequest<ResponseHome>(
                    { store.value = UiState(it) }, coroutineScope
                )
            )
        }
    }

    override fun home(): RequestStore<StateFlow<UiState<ResponseHome>>, Any> = homeRepository
}
