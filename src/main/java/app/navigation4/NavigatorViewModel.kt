package app.navigation4

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.aquarium.AquariumUseCase
import app.aquarium.store.ActivityFactory
import app.aquarium.store.AquariumFishQuery
import app.di2.DependencyProvider
import viewmodel.BaseViewModel

/**
 * The aquarium's state: the use case built from the given navigator and the aquarium command and
 * fish query (GET /api/v1/user/aquarium/fish).
 */
class NavigatorViewModel(
    application: Application,
    navigator: AquariumUseCase.Navigator<(Activity) -> Unit>,
) : BaseViewModel<AquariumUseCase.Dependency<(Activity) -> Unit>>(application) {

    val useCase = AquariumUseCase(
        AquariumUseCase.Dependency(
            navigator,
            ActivityFactory(application, viewModelScope),
            AquariumFishQuery(application, viewModelScope),
        )
    )

    override val navigator: DependencyProvider<AquariumUseCase.Dependency<(Activity) -> Unit>> = useCase
}
