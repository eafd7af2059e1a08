/*
 * Builds the home screen's use case from a navigator and the home command and query, and exposes
 * it as the view model's navigator.
 */
package home

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.home.HomeCommandImpl
import app.home.HomeQueryImpl
import app.home3.HomeUseCase
import app.navigator.HomeNavigator
import viewmodel.BaseViewModel

/** The home screen's view model: HomeUseCase on the home command and query. */
class HomeViewModel(
    application: Application,
    navigator: HomeUseCase.Navigator<(Activity) -> Unit> = HomeNavigator,
) : BaseViewModel<HomeUseCase.Dependency<(Activity) -> Unit>>(application) {

    /**
     * Both use viewModelScope, so their coroutines are cancelled when the view model is cleared.
     */
    val useCase = HomeUseCase(
        HomeUseCase.Dependency(
            navigator,
            HomeCommandImpl(application, viewModelScope),
            HomeQueryImpl(application, viewModelScope),
        )
    )

    override val navigator = useCase
}
