package app.database

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

/** Reads from the app's Realm. */
object LocalDatabase {
    /** Hands the rows of [type] that [filter] keeps, with the open Realm, to [read]; closes the Realm after. */
    fun <T : RealmModel> query(type: Class<T>, filter: (RealmQuery<T>) -> RealmQuery<T>, read: (Realm, List<T>) -> Unit) {
        Realm.getDefaultInstance().use { realm -> read(realm, filter(realm.where(type)).findAll()) }
    }
}
