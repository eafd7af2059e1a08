package app.db

import app.realm.RealmResource
import io.realm.Realm

/** Runs [block] in a write transaction of the default Realm. */
object RealmManager {
    fun transaction(block: Realm.() -> Unit) {
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.block() } }
        RealmResource.changed()
    }
}
