/*
 * Exposes the available fish types as a request store for the aquarium use case. A dispatch on the
 * inner store builds a command that calls the aquarium fish endpoint, maps the returned fish ids
 * onto FishType entries and posts them as UI state. The request passed to dispatch is never read.
 */
package app.aquarium.store

import android.content.Context
import lantario.LantaRioCommand
import app.api2.AppApiClient
import app.aquarium.AquariumUseCase
import app.dravedor.BaseRepository
import app.state.RequestStore
import app.state.UiState
import jp.syteren.domain.entity.aquarium.response.ResponseFishes
import jp.syteren.domain.entity.aquarium.type.FishType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

internal class AquariumFishQuery(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : AquariumUseCase.Query {

    /**
     * This property has no backing field, so it can sit above fishFlow, and each read returns that
     * one store.
     */
    override val fishStateFlow: RequestStore<StateFlow<UiState<List<FishType>>>, Any>
        get() = fishFlow

    private val fishFlow = AquariumFishStore(coroutineScope)

    private object FetchFishBlockFactory : (Any?) -> suspend () -> Response<ResponseFishes> {
        // The argument is ignored, and each call returns a fresh block that sends the fish request
        // when invoked.
        override fun invoke(p1: Any?): suspend () -> Response<ResponseFishes> {
            return { AppApiClient.service.getAquariumFish() }
        }
    }

    private inner class AquariumFishStore(
        scope: CoroutineScope
    ) : BaseRepository<List<FishType>, Any>(scope, { Unit }) {

        override fun dispatch(request: Any) {
            LantaRioCommand(
                apiCall = FetchFishBlockFactory,
                apiContext = LantaRioCommand.dispatchWithoutRequest<ResponseFishes>(
                    {
                        // Keeps the fish types whose response id appears in the returned fish list
                        it.fishes?.mapNotNull { fish ->
                            fish.id
                        }?.let { aquariumFish ->
                            FishType.values().filter { fishType ->
                                aquariumFish.contains(fishType.responseId)
                            }.toList()
                        }?.let {
                            // Nothing is posted when the response has no fish list, and null ids
                            // are skipped. Results keep FishType declaration order, so ids [7, 3]
                            // where only 7 matches a responseId give a one-item list.
                            postState(UiState(it))
                        }
                    },
                    coroutineScope
                )
            )
        }
    }
}
