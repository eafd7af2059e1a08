/*
 * Holds a repository's UiState, which starts from a default UiState, and tells a callback whether
 * anyone is collecting it.
 */
package app.dravedor

import app.state.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class StateHolder<Res>(
    coroutineScope: CoroutineScope,
    onActive: (isActive: Boolean) -> Unit
) {

    val stateFlow = MutableStateFlow(UiState<Res>())

    init {
        // 購読者の有無が変わるたびにonActiveへ通知します
        stateFlow.subscriptionCount
            .map { it > 0 }
            .distinctUntilChanged()
            .onEach { onActive(it) }
            .launchIn(coroutineScope)
    }
}
