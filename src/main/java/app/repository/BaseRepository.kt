package app.repository

import app.database.LocalDatabase
import app.state.UiState
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A list repository backed by Realm: dispatch fetches and saves, and the list shown is what the
 * query reads back from Realm, again after every local change.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseRepository<T, Req>(private val scope: CoroutineScope) :
    // The request carries no values: Unit (for repositories whose Req is Any).
    app.dravedor.BaseRepository<List<T>, Req>(scope, { Unit as Req }) {

    /** Reads the stored rows of cls (narrowed by buildQuery) and hands detached copies to init. */
    open class RequestStore<R : RealmModel>(private val cls: Class<R>, private val init: (List<R>) -> Unit) {
        open fun buildQuery(whereQuery: RealmQuery<R>): RealmQuery<R> = whereQuery

        fun load() = Realm.getDefaultInstance().use { init(it.copyFromRealm(buildQuery(it.where(cls)).findAll())) }
    }

    abstract fun getQuery(): RequestStore<*>

    open fun isLoggedIn() = true

    override fun isReady() = isLoggedIn()

    protected fun submit(input: List<T>) = postState(UiState(input))

    private var watching: Job? = null

    /** The stored list is shown first (and after each change), then the request is sent. */
    override fun refresh() {
        if (watching == null) watching = LocalDatabase.changes.onEach { getQuery().load() }.launchIn(scope)
        super.refresh()
    }
}
