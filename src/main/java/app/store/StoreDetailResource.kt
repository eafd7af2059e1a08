package app.store

import lantario.LantaRioCommand
import app.realm.RealmResource
import io.realm.RealmQuery
import jp.syteren.domain.entity.core.store.response.StoreDetail
import kotlinx.coroutines.CoroutineScope

/**
 * Every request uses the store id given at construction, both in the query and through
 * StoreIdSupplier.
 */
class StoreDetailResource(
    private val storeId: Int,
    private val cache: StoreDetailCache,
    scope: CoroutineScope
) : RealmResource<StoreDetail, Int>(
    scope,
    StoreDetail::class.java,
    StoreIdSupplier(storeId)) {

    // The base class's first reload runs before storeId is set; this one reads the stored row of this store.
    init { reload() }

    override fun buildQuery(whereQuery: RealmQuery<StoreDetail>): RealmQuery<StoreDetail> {
        // Limits results to the row whose "id" field matches, so this resource only sees its own
        // store.
        return whereQuery.equalTo("id", storeId)
    }

    // Builds the API command for this store; the fetched store is saved by StoreDetailSaver
    override fun dispatch(request: Int) {
        LantaRioCommand(
            { id: Int -> StoreDetailFetchFactory(id)!! },
            LantaRioCommand.dispatch(StoreDetailSaver::save, cache.scope, storeId)
        )
    }
}
