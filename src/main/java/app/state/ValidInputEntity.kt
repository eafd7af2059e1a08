/*
 * Holds an input value together with a flag saying whether it passes a validator. Each update
 * computes the new value, runs the validator on it and hands the resulting copy to the side
 * effect. The factory's side effect publishes that copy through its state flow.
 */
package app.state

import androidx.compose.runtime.Stable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Stable
data class ValidInputEntity<T>(
    val inputValues: T,
    val sideEffect: (ValidInputEntity<T>) -> Unit = {},
    override val isButtonEnabled: Boolean = false,
    val validator: (T) -> Boolean,
) : ValidInputSource<T> {
    override val valueProvider: () -> T = { inputValues }
    override fun update(updater: (T) -> T) {
        val value = updater(inputValues)
        // The flag always follows the newest value; for example, a non-blank validator turns it
        // false once the text is cleared.
        val entity = copy(inputValues = value, isButtonEnabled = validator(value))
        sideEffect(entity)
    }

    data class Factory<T>(
        private val inputValues: T,
        private val validator: (T) -> Boolean,
    ) {
        /**
         * Starts with the flag at its default of false; the validator first runs on the first
         * update.
         */
        private val state = MutableStateFlow(ValidInputEntity(
            inputValues = inputValues,
            sideEffect = ::updater,
            validator = { this.validator(it) },
        ))
        val flow: StateFlow<ValidInputSource<T>> = state

        private fun updater(entity: ValidInputEntity<T>) {
            state.value = entity
        }
    }
}
