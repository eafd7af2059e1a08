/*
 * Keeps one StoreDetailResource per store id, so repeated requests for a store share one state
 * flow. Each resource gets this cache, whose scope its dispatch reads.
 */
package app.store

import app.realm.RealmResource
import app.state.RequestStore
import app.state.UiState
import jp.syteren.domain.entity.core.store.response.StoreDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class StoreDetailCache(scope: CoroutineScope) {

    internal val scope = scope

    private val detailFlows = LinkedHashMap<Int, RealmResource<StoreDetail, Int>>()

    fun getStoreDetail(storeId: Int): RequestStore<StateFlow<UiState<StoreDetail>>, Int> {
        // A missing id builds and registers a new resource. Later calls for that id return the
        // same instance.
        var detailFlow = detailFlows[storeId]
        if (detailFlow == null) {
            detailFlow = StoreDetailResource(storeId, this, scope)
            detailFlows[storeId] = detailFlow
        }
        return detailFlow
    }
}
