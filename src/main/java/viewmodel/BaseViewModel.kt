package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.dispatch.FirebaseKarteDispatcher
import app.di2.DependencyProvider
import jp.syteren.domain.entity.core.analytics.AnalyticsDispatcher

/**
 * A screen's view model: the use case that the screen drives, built from its navigator, command
 * and query, and the dispatcher that its analytics events go to.
 */
abstract class BaseViewModel<Dependency>(application: Application) : AndroidViewModel(application) {

    abstract val navigator: DependencyProvider<Dependency>

    val analyticsDispatcher: AnalyticsDispatcher = FirebaseKarteDispatcher

    /**
     * Creates the view model with the given function, for viewModels { } and activityViewModels { }.
     */
    class Factory<VM : ViewModel>(private val create: () -> VM) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}
