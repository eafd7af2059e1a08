// In-memory stand-in for Realm Java's API (io.realm.RealmResults): a snapshot of the rows that matched
// when the query ran (real results are live; these are not).
package io.realm

class RealmResults<E> internal constructor(private val realm: Realm, rows: List<E>) : AbstractList<E>() {
    private val rows = rows.toMutableList()

    override val size get() = rows.size

    override fun get(index: Int): E = rows[index]

    /** Deletes the matched rows from the Realm; needs a write transaction. */
    fun deleteAllFromRealm(): Boolean {
        if (rows.isEmpty()) return false
        realm.deleteRows(rows.filterIsInstance<RealmModel>())
        rows.clear()
        return true
    }
}
