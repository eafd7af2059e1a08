/*
 * Passes values between navigation destinations through the back stack entries' SavedStateHandle.
 * setBackStackResult writes into the previous entry, and the screen beneath reads it on return
 * with getBackStackResult, or with awaitBackStackResult, which clears the key after each delivery.
 */
package app.extensions.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

fun <T> Fragment.getBackStackResult(key: String): LiveData<T>? {
    val currentBackStackEntry = findNavController().currentBackStackEntry
    val liveData = currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)
    return liveData
}

suspend fun <T> Fragment.awaitBackStackResult(
    owner: LifecycleOwner,
    key: String,
    onChanged: suspend (T) -> Unit
) {
    val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
    getBackStackResult<T>(key)?.observe(owner) {
        dispatchOnceAndClear(savedStateHandle, key, onChanged, it)
    }
}

private fun <T> Fragment.dispatchOnceAndClear(
    savedStateHandle: SavedStateHandle?,
    key: String,
    onChanged: suspend (T) -> Unit,
    it: T
) {
    lifecycleScope.launch { onChanged(it) }
    // Removing the key keeps the handle's LiveData from handing the same result to a later
    // observer, and the launched coroutine already holds the value.
    savedStateHandle?.remove<T>(key)
}

fun <T> Fragment.setBackStackResult(key: String, value: T?) {
    val savedStateHandle = findNavController().previousBackStackEntry?.savedStateHandle
    savedStateHandle?.set(key, value)
}
