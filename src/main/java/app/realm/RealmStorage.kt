package app.realm

import io.realm.Realm
import io.realm.RealmModel

/** Saves rows to the default Realm. */
object RealmStorage {
    fun save(obj: RealmModel) {
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealmOrUpdate(obj) } }
        RealmResource.changed()
    }
}
