/*
 * Snapshot of screen data, loading flag and exception. withDataType keeps the flags and exception
 * while swapping in data of another type.
 */
package app.state

import androidx.compose.runtime.Stable

@Stable
data class UiState<T>(
    val data: T? = null,
    val loading: Boolean = false,
    val exception: Exception? = null,
) {
    val isError get() = exception != null

    fun <N> withDataType(newTypeData: N) = UiState(
        data = newTypeData,
        loading = loading,
        exception = exception,
    )
}
