/*
 * Declares a command over activity callbacks that holds a context and a coroutine scope and adds
 * no members.
 */
package app.aquarium.store

import android.app.Activity
import android.content.Context
import app.aquarium.AquariumUseCase
import kotlinx.coroutines.CoroutineScope

internal class ActivityFactory(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : AquariumUseCase.Command<(Activity) -> Unit> {
}
