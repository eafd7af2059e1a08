package viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.di2.DependencyProvider
import app.info2.InfoUseCase
import dependency.InfoDependency

/** News list and detail: the info use case built from [dependency], posting its analytics. */
class InfoViewModel(
    application: Application,
    dependency: InfoDependency,
) : BaseViewModel<InfoUseCase.Dependency<Activity.() -> Unit>>(application) {

    val infoUseCase = InfoUseCase(dependency.create(application, viewModelScope)) {
        analyticsDispatcher.post(application, it)
    }

    override val navigator: DependencyProvider<InfoUseCase.Dependency<Activity.() -> Unit>> = infoUseCase
}
