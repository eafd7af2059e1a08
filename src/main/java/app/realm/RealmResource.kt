/*
 * Keeps one Realm row as a StateFlow of UiState. On construction and on each reload, the
 * subclass's query picks the first match and a detached copy goes into data. refresh reloads
 * before dispatching a new request. A weakly held registry of live instances lets changed() reload
 * them all after writes.
 */
package app.realm

import app.state.RequestStore
import app.state.UiState
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * One Realm row of [clazz] as a StateFlow: refresh() dispatches the request (the subclass fetches
 * and saves); every write through [RealmStorage] or [app.db.RealmManager] re-reads the row.
 */
abstract class RealmResource<T : RealmModel, Req>(
    scope: CoroutineScope,
    private val clazz: Class<T>,
    requestQuery: () -> Req,
) : RequestStore.RequestHandler<T, StateFlow<UiState<T>>, Req>(requestQuery) {
    /**
     * The lambda is kept so that each refresh builds a new request.
     */
    private val request = requestQuery
    private val state = MutableStateFlow(UiState<T>())
    override val store: StateFlow<UiState<T>> = state

    abstract fun buildQuery(whereQuery: RealmQuery<T>): RealmQuery<T>

    /**
     * Does nothing here; a request leads to a fetch only where a subclass overrides this.
     */
    override fun handleRequest(request: Req) {}

    override fun refresh() {
        // Reloading first puts the stored row into the state before the request goes out.
        reload()
        dispatch(request())
    }

    /**
     * Opens the default Realm for the read and closes it afterwards. copyFromRealm detaches the
     * row so it stays readable after the close. When nothing matches, data becomes null.
     */
    fun reload() = Realm.getDefaultInstance().use { realm ->
        val row = buildQuery(realm.where(clazz)).findFirst()
        state.update { it.copy(data = row?.let(realm::copyFromRealm)) }
    }

    /**
     * This block runs after state is set up because it comes below it; placed above, reload would
     * meet an uninitialised state. Registering here lets changed() reach this instance.
     */
    init {
        synchronized(live) { live += WeakReference(this) }
        reload()
    }

    companion object {
        /**
         * Weak references keep the registry from holding resources alive; cleared entries are
         * dropped in changed().
         */
        private val live = mutableListOf<WeakReference<RealmResource<*, *>>>()
        /**
         * Collects the live instances under the lock, then reloads them after the lock is
         * released.
         */
        internal fun changed() = synchronized(live) {
            live.removeAll { it.get() == null }
            live.mapNotNull { it.get() }
        }.forEach { it.reload() }
    }
}
