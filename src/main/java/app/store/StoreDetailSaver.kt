/*
 * Writes the store from a response to Realm storage. A response with no store writes nothing.
 */
package app.store

import app.realm.RealmStorage
import jp.syteren.domain.entity.core.store.response.ResponseStoreDetail

object StoreDetailSaver {
    suspend fun save(response: ResponseStoreDetail) {
        response.store?.let { store ->
            RealmStorage.save(store)
        }
    }
}
