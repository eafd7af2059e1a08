package app.database

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** Transactions and queries on the default Realm. Each committed transaction counts one change. */
object LocalDatabase {
    private val changeCount = MutableStateFlow(0)

    /** Emits at once and after every committed transaction; Realm-backed repositories reload on it. */
    val changes: StateFlow<Int> = changeCount

    fun transaction(onSuccess: () -> Unit = {}, block: Realm.() -> Unit) {
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.block() } }
        changeCount.update { it + 1 }
        onSuccess()
    }

    fun <T : RealmModel> query(cls: Class<T>, builder: RealmQuery<T>.() -> RealmQuery<T>, callback: (List<T>) -> Unit) =
        Realm.getDefaultInstance().use { callback(it.where(cls).builder().findAll()) }

    /** Hands the rows that [filter] keeps, with the open Realm, to [read]; closes the Realm after. */
    fun <T : RealmModel> query(cls: Class<T>, filter: (RealmQuery<T>) -> RealmQuery<T>, read: (Realm, List<T>) -> Unit) =
        Realm.getDefaultInstance().use { read(it, filter(it.where(cls)).findAll()) }
}
