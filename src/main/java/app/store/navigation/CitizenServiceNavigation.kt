package app.store.navigation

import app.di2.DependencyProvider
import app.state.InputEntity
import app.state.IOActionEntity as IoActionEntity
import app.state.RequestStore
import app.state.UiState
import jp.syteren.domain.entity.core.store.request.RequestUseCitizenService
import jp.syteren.domain.entity.core.store.response.ResponseUseCitizenService
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.StateFlow

open class CitizenServiceNavigation<NavCallback> internal constructor(
    private val dependency: Dependencies<NavCallback>
) : DependencyProvider<CitizenServiceNavigation.Dependencies<NavCallback>> {

    open class Dependencies<NavCallback>(
        open val navigator: StoreNavigator<NavCallback>,
        open val command: StoreCommand<NavCallback>,
        open val query: StoreQuery,
    )

    interface StoreNavigator<NavCallback> {
        fun navigateToStore(storeId: Int): NavCallback
    }

    interface StoreCommand<NavCallback> {
        fun useCitizenService(
            request: RequestUseCitizenService,
            response: (UiState<ResponseUseCitizenService>) -> NavCallback?
        )

        fun showStoreDetail(storeDetail: StoreDetail)
    }

    interface StoreQuery {
        fun queryStoreDetail(storeId: Int): RequestStore<StateFlow<UiState<StoreDetail>>, Int>
    }

    override fun get() = dependency

    private val requestSource = InputEntity.Factory(RequestUseCitizenService())

    /** Set once the flow of a screen over this use case has been completed elsewhere (the QR store screen then closes). */
    var isHandled = false

    /**
     * Keyed by store id; a second loadStore for the same id replaces the earlier holder.
     */
    private val pendingStores =
        mutableMapOf<Int, IoActionEntity.IoActionHolder<ResponseUseCitizenService>>()

    // Drops the pending request for the store and returns the stamp navigation of its result, if any
    fun consumeAcquiredStamp(storeId: Int): MainActivityControlType? {
        // The entry is removed even when there is no result data, so each load yields its stamp at
        // most once.
        return pendingStores.remove(storeId)
            ?.stateFlow
            ?.value
            ?.result
            ?.data
            ?.navAcquiredStamp()
    }

    // Navigates to the store only when the citizen service request did not fail
    fun loadStore(storeId: Int): IoActionEntity.IoActionHolder<ResponseUseCitizenService> {
        // Dependencies are read through get() on each call rather than captured here.
        return IoActionEntity.IoActionHolder<ResponseUseCitizenService>(
            sendFactory = { handler ->
                get().command.useCitizenService(RequestUseCitizenService(storeId)) { res ->
                    handler(res)
                    // The handler receives every result, errors included, before navigation is
                    // decided; an error returns null, so no navigation happens.
                    if (!res.isError) {
                        get().navigator.navigateToStore(storeId)
                    } else null
                }
            }
        ).also { pendingStores[storeId] = it }
    }
}
