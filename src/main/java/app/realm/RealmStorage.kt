package app.realm

import io.realm.Realm
import io.realm.RealmModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Saves rows to the default Realm and counts the saves, so [RealmResource]s re-read. */
object RealmStorage {
    val changes = MutableStateFlow(0)

    fun save(row: RealmModel) {
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealmOrUpdate(row) } }
        changes.value++
    }
}
