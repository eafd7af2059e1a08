/*
 * Serves InfoUseCase queries by handing out cached request stores: list and detail sources are
 * created once per key and reused, and store detail is delegated to a single StoreDetailCache.
 * Each source, when dispatched, picks the member or guest endpoint from AppApiClient's current
 * authentication at call time and posts the response to its own state through postState. All
 * sources share the coroutineScope given to this repository.
 */
package info

import android.content.Context
import lantario.LantaRioCommand
import app.api2.AppApiClient
import app.info2.InfoUseCase
import app.dravedor.BaseRepository
import app.state.RequestStore
import app.state.UiState
import app.store.StoreDetailCache
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.info.request.RequestListInfo
import jp.syteren.domain.entity.info.responce.ResponseDetailInfo
import jp.syteren.domain.entity.info.responce.ResponseListInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class InfoRepositoryImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : InfoUseCase.Query {


    /**
     * Keyed only by isPickup, so at most two list sources exist; a later request with the same
     * isPickup but other fields gets the existing source, which keeps sending its own first
     * request.
     */
    private val listInfoCache = mutableMapOf<Boolean, BaseRepository<ResponseListInfo, Any>>()

    /**
     * One detail source per infoId; entries are not removed here, so the same id always returns
     * the same store.
     */
    private val detailInfoCache = mutableMapOf<Int, BaseRepository<ResponseDetailInfo, Any>>()

    private val storeDetailSource = StoreDetailCache(coroutineScope)

    override fun createListRequest(requestListInfo: RequestListInfo):
        @JvmSuppressWildcards RequestStore<StateFlow<UiState<ResponseListInfo>>, Any> {
        return listInfoCache.getOrPut(requestListInfo.isPickup) {
            ListInfoSource(requestListInfo, coroutineScope)
        }
    }

    override fun queryStoreDetail(storeId: Int): @JvmSuppressWildcards RequestStore<StateFlow<UiState<StoreDetail>>, Int> {
        // Caching of store detail is left to StoreDetailCache.
        return storeDetailSource.getStoreDetail(storeId)
    }

    override fun createDetailRequest(infoId: Int): @JvmSuppressWildcards RequestStore<StateFlow<UiState<ResponseDetailInfo>>, Any> {
        return detailInfoCache.getOrPut(infoId) {
            DetailInfoSource(infoId, coroutineScope)
        }
    }

    inner class ListInfoSource(
        private val requestListInfo: RequestListInfo,
        coroutineScope: CoroutineScope
    ) : BaseRepository<ResponseListInfo, Any>(coroutineScope, { Unit }) {
        /**
         * request is unused; the request fixed at construction is always sent.
         */
        override fun dispatch(request: Any) {
            // Dispatch uses the outer scope, which is the
            // same scope the sources are constructed with.
            LantaRioCommand(
                apiCall = { info ->
                        {
                            // Members use the regular endpoint, guests the guest endpoint
                            val authentication = AppApiClient.authentication
                            // Authentication is read on every call, so a login or logout between
                            // dispatches switches the endpoint for the next one.
                            if (authentication != null && !authentication.isGuest) {
                                // isPickup is sent as a flag: true becomes 1, false becomes 0.
                                AppApiClient.service.getListInfo(if (info.isPickup) 1 else 0)
                            } else {
                                AppApiClient.service.getListInfoGuest(if (info.isPickup) 1 else 0)
                            }
                        }
                },
                apiContext = LantaRioCommand.dispatch(
                    { info: ResponseListInfo -> postState(UiState(info)) },
                    this@InfoRepositoryImpl.coroutineScope,
                    request = requestListInfo
                )
            )
        }
    }

    inner class DetailInfoSource(
        private val infoId: Int,
        coroutineScope: CoroutineScope
    ) : BaseRepository<ResponseDetailInfo, Any>(coroutineScope, { Unit }) {
        // request is ignored here too; the infoId fixed at construction is always fetched, e.g.
        // the source for id 42 only calls getDetailInfo(42) or getDetailInfoGuest(42).
        override fun dispatch(request: Any) {
            LantaRioCommand(
                apiCall = { _ ->
                    {
                        // Members use the regular endpoint, guests the guest endpoint
                        val authentication = AppApiClient.authentication
                        if (authentication != null && !authentication.isGuest) {
                            AppApiClient.service.getDetailInfo(infoId)
                        } else {
                            AppApiClient.service.getDetailInfoGuest(infoId)
                        }
                    }
                },
                apiContext = LantaRioCommand.dispatchWithoutRequest(
                    { info: ResponseDetailInfo -> postState(UiState(info)) },
                    this@InfoRepositoryImpl.coroutineScope
                )
            )
        }
    }
}
