package app.repository

import app.database.LocalDatabase
import io.realm.RealmModel

object RealmStore {
    /** Stores the object by its @PrimaryKey, replacing the stored one with the same key. */
    fun save(obj: RealmModel) = LocalDatabase.transaction { copyToRealmOrUpdate(obj) }
}
