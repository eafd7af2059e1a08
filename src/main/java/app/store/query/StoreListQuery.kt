/*
 * Supplies the store-list and store-detail queries required by StoreCoreUseCase.Query. The list
 * comes from a private loader built on BaseRepository. On each request, that loader runs the
 * subclass's storeListSource through LantaRioCommand and posts a successful result as UiState.
 * Detail lookups are forwarded to one StoreDetailCache created with the same coroutine scope. A
 * subclass only chooses where the list comes from, by providing storeListSource.
 */
package app.store.query

import android.content.Context
import retrofit2.Response
import app.state.RequestStore
import app.state.UiState
import app.store.StoreDetailCache
import app.store.search.StoreCoreUseCase
import lantario.LantaRioCommand
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import app.dravedor.BaseRepository

abstract class StoreListQuery (
    private val context: Context,
    private val coroutineScope: CoroutineScope
): StoreCoreUseCase.Query {

    // =======================================================
    //  StoreCoreUseCase.Query の実装
    // =======================================================

    /**
     * 店舗リストを保持するRequestStore本体。
     * 実際のデータ取得ロジックを持つStoreListLoaderを生成します。
     */
    override val storeListFlow : RequestStore<StateFlow<UiState<ResponseStoreList>>, Any> =
        StoreListLoader(this, coroutineScope)

    /**
     * 店舗詳細の取得はStoreDetailCacheが担当します。
     */
    private val storeDetailQuery = StoreDetailCache(coroutineScope)

    /**
     * 店舗詳細のデータストアを外部に提供します。
     * 内部の実処理はすべてStoreDetailCacheに委譲します。
     */
    override fun queryStoreDetail(storeId: Int): RequestStore<StateFlow<UiState<StoreDetail>>, Int> {
        // One cache instance, created once for each query object, answers every storeId.
        return storeDetailQuery.getStoreDetail(storeId)
    }

    // =======================================================
    //  クエリで必要になる共通の型定義 (実装は子クラスが担当)
    // =======================================================

    /**
     * 店舗リストを取得する処理。
     * `abstract`なので、具体的な処理は継承するクラスが決定します。
     */
    abstract val storeListSource: suspend () -> Response<ResponseStoreList>

    // =======================================================
    //  StoreListLoaderの定義
    // =======================================================

    /**
     * このクラスの本質的な役割である、データ取得処理を実行するクラス。
     *
     * 責務:
     * - `BaseRepository`を継承し、取得結果の状態を管理する。
     * - `load()`で、`storeListSource`を`LantaRioCommand`に渡す。
     * - 取得結果を`UiState`として通知する。
     */
    private class StoreListLoader(
        private val query: StoreListQuery,
        private val scope: CoroutineScope
    ): BaseRepository<ResponseStoreList, Any>(scope, { Unit }) {

        /**
         * `BaseRepository`が内部で呼び出す、データ取得処理の本体。
         */
        override fun handleRequest(request: Any) {
            // storeListSource is read through query only when a request is handled, not when the
            // loader is built during StoreListQuery construction, so a subclass property is not
            // touched before it is initialized; the success callback is dispatched on scope along
            // with the original request.
            LantaRioCommand(
                // 子クラスが定義した取得処理をそのまま渡します。
                { _: Any -> query.storeListSource },
                // 成功時の処理 (on success)
                LantaRioCommand.dispatch({ result: ResponseStoreList ->
                    // 取得したデータで状態を更新します。
                    postState(UiState(data = result))
                }, scope, request)
            )
        }
    }
}
