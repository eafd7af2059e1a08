/*
 * Serves as the base for repositories that publish a UiState through a StateFlow and re-send their
 * request when that flow gains collectors. StateHolder owns the mutable flow and reports collector
 * changes to onActive, which calls refresh to dispatch the request built by requestQuery.
 * Subclasses push results back with postState.
 */
package app.dravedor

import app.state.RequestStore
import app.state.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Repositoryの元クラス
 * @param requestQuery refresh時にdispatchするリクエストを返す関数
 */
abstract class BaseRepository<Res, Req>(
    private val coroutineScope: CoroutineScope,
    open val requestQuery: (() -> Req)? = null,
) : RequestStore.RequestHandler<UiState<Res>, StateFlow<UiState<Res>>, Req>({ requestQuery?.invoke() as Req }) {

    /** Subclasses send their request in dispatch. */
    override fun handleRequest(request: Req) {}

    override fun refresh() {
        dispatch(requestQuery?.invoke() as Req)
    }

    open fun onActive(isActive: Boolean) {
        // Refreshes only on the switch to having collectors, and only when isReady returns true.
        if (isActive && isReady()) {
            refresh()
        }
    }

    override val store: StateFlow<UiState<Res>>
        get() = stateFlow

    private val stateHolder = StateHolder<Res>(coroutineScope, ::onActive)

    // This must stay declared after stateHolder, because properties are initialized in order.
    private val stateFlow: StateFlow<UiState<Res>> = stateHolder.stateFlow

    /**
     * 受け取った状態をStateFlowに反映します（nullの場合は何もしません）
     */
    protected open fun postState(state: UiState<Res>?) {
        if (state == null) return
        stateHolder.stateFlow.value = state
    }
}
