/*
 * Holds an input value that never changes in place: update builds a new entity from the
 * transformed value and hands it to the side effect. The factory's side effect stores that entity
 * in its state flow, so collectors see each edit.
 */
package app.state

import androidx.compose.runtime.Stable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Stable
data class InputEntity<T>(
    private val inputValues: T,
    val sideEffect: (self: InputEntity<T>) -> Unit,
) : InputSource<T> {
    override val valueProvider: () -> T = { inputValues }
    override fun update(updater: (T) -> T) {
        val entity = copy(inputValues = updater(inputValues))
        sideEffect(entity)
    }

    data class Factory<T>(private val initValue: T) {
        private val state = MutableStateFlow(InputEntity(initValue, ::updater))
        val flow: StateFlow<InputSource<T>> = state

        private fun updater(entity: InputEntity<T>) {
            state.value = entity
        }
    }
}
