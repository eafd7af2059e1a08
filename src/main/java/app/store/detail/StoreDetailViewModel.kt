/*
 * View model for a store detail screen that builds a CitizenServiceNavigation from the injected
 * navigator, a command object bound to the application and viewModelScope, and a query backed by
 * StoreDetailCache. The navigator override exposes that same handler to BaseViewModel.
 */
package app.store.detail

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.store.StoreDetailCache
import app.store.StoreDetailCommandImpl
import app.store.navigation.CitizenServiceNavigation
import app.state.RequestStore
import app.state.UiState
import jp.syteren.domain.entity.core.store.response.StoreDetail
import kotlinx.coroutines.flow.StateFlow

class StoreDetailViewModel(
    application: Application,
    navigator: CitizenServiceNavigation.StoreNavigator<(Activity) -> Unit>
) : BaseViewModel<CitizenServiceNavigation.Dependencies<(Activity) -> Unit>>(
    application = application
) {
    /**
     * Created once per view model, so repeated queries for any store id go through this single
     * cache instance.
     */
    private val cache = StoreDetailCache(viewModelScope)

    val navigationHandler: CitizenServiceNavigation<(Activity) -> Unit> = CitizenServiceNavigation(
        CitizenServiceNavigation.Dependencies(
            navigator = navigator,
            command = StoreDetailCommandImpl(
                context = application,
                coroutineScope = viewModelScope
            ),
            query = object : CitizenServiceNavigation.StoreQuery {
                // Each query hands back the cache's RequestStore for the given store id, whose
                // state flow carries the store detail's UI state.
                override fun queryStoreDetail(storeId: Int): RequestStore<StateFlow<UiState<StoreDetail>>, Int> {
                    return cache.getStoreDetail(storeId)
                }
            }
        )
    )
    override val navigator get() = navigationHandler
}
