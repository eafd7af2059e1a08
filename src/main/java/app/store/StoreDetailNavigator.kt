package app.store

import app.realm.RealmStorage
import jp.syteren.domain.entity.core.store.response.StoreDetail

/** Keeps a fetched store detail in Realm, where the store detail screens read it. */
object StoreDetailNavigator {
    fun showStoreDetail(storeDetail: StoreDetail) = RealmStorage.save(storeDetail)
}
