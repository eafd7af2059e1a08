/*
 * Provides a single shared navigator instance typed to Activity-taking actions.
 */
package app.navigation5

import android.app.Activity
import app.aquarium.AquariumUseCase

object EmptyActivityAction : AquariumUseCase.Navigator<(Activity) -> Unit>
