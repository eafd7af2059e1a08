package app.realm

import app.dravedor.BaseRepository
import app.state.UiState
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A request store whose state is the Realm row that [buildQuery] selects: it posts the stored row
 * (a detached copy) at start and after every [RealmStorage.save]; [dispatch] fetches and saves.
 */
abstract class RealmResource<T : RealmModel, Req : Any>(
    scope: CoroutineScope,
    private val clazz: Class<T>,
    requestQuery: () -> Req,
) : BaseRepository<T, Req>(scope, requestQuery) {

    abstract fun buildQuery(whereQuery: RealmQuery<T>): RealmQuery<T>

    init {
        scope.launch {
            RealmStorage.changes.collect {
                Realm.getDefaultInstance().use { realm ->
                    buildQuery(realm.where(clazz)).findFirst()?.let { postState(UiState(realm.copyFromRealm(it))) }
                }
            }
        }
    }
}
