/*
 * Pairs the latest result of an IO action with a trigger that starts it. The holder keeps one
 * entity in a state flow. Calling send runs the supplied factory, and each state the factory
 * reports replaces only the result, so send stays the same function.
 */
package app.state

import androidx.compose.runtime.Stable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@Stable
data class IOActionEntity<T>(
    val result: UiState<T>?,
    val send: () -> Unit,
) {
    class IoActionHolder<T>(
        private val sendFactory: (onUpdate: (UiState<T>) -> Unit) -> Unit,
    ) {
        private val state: MutableStateFlow<IOActionEntity<T>> =
            MutableStateFlow(IOActionEntity(null, ::sendAction))
        val stateFlow: StateFlow<IOActionEntity<T>> = state

        private fun sendAction() {
            sendFactory { res ->
                state.update {
                    it.copy(result = res)
                }
            }
        }
    }
}
