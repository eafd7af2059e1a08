/*
 * Reads the stored token and, based on the home feature flag and whether a token exists, processes
 * the current home data either at once or inside the home launcher's runWhenSuccess.
 */
package jp.syteren.app.fragment

import androidx.compose.runtime.State
import datastore.LocalDataStore
import feature.FeatureFlags
import jp.syteren.domain.entity.core.type.LocalDataKey
import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.response.ResponseHome
import app.state.UiState

/** 保存済みトークンの有無に応じてホーム情報を処理する。 */
internal class HomeFragmentTokenSuspendLambda(
    private val fragment: HomeFragment,
    private val homeState: State<UiState<ResponseHome>>,
    private val action: HomeMainAction,
) {
    suspend fun invokeSuspend() {
        val token = LocalDataStore.read(
            LocalDataKey.String.Token,
            fragment.requireContext(),
            "",
        )
        // A null or empty token means guest.
        val isGuest = token.isNullOrEmpty()
        when {
            FeatureFlags.isHomeEnabled() -> {
                // With the flag on, nothing runs when the home data is null, whether or not there
                // is a token.
                homeState.value.data?.let { home ->
                    if (!isGuest) {
                        // Signed-in users process home only inside runWhenSuccess. Guests process
                        // it at once.
                        fragment.homeDependencies().navigator().homeUseCase().launcher().runWhenSuccess {
                            fragment.processHome(home, action)
                        }
                    } else {
                        fragment.processHome(home, action)
                    }
                }
            }
            // With the flag off, signed-in users still call runWhenSuccess, but with an empty
            // block. Guests do nothing.
            !isGuest -> {
                fragment.homeDependencies().navigator().homeUseCase().launcher().runWhenSuccess {
                }
            }
        }
    }
}
