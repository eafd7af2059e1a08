/*
 * Serves Query.StampQuery by handing out state stores: one shared stamp card list repository, one
 * benefit group repository per stamp card id, and store details from StoreDetailCache. Benefit
 * repositories are kept in a map, so repeated requests for the same card share one instance and
 * its state.
 */
package app.stamp

import android.content.Context
import app.api2.AppApiClient
import lantario.LantaRioCommand
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.stamp.response.BenefitGroup
import jp.syteren.domain.entity.stamp.response.ResponseBenefitList
import jp.syteren.domain.entity.stamp.response.ResponseStampCardList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import query.Query
import app.dravedor.BaseRepository
import app.state.RequestStore
import app.state.UiState
import app.store.StoreDetailCache

class StampQueryImpl(private val context: Context, private val coroutineScope: CoroutineScope) : Query.StampQuery {

  val stampListRepository = StampListRepository(context, coroutineScope)

  /**
   * Same object as stampListRepository, so callers through the query interface and direct holders
   * see the same state.
   */
  override val stampCardListProvider: RequestStore<StateFlow<UiState<ResponseStampCardList>>, Any> = stampListRepository

  /**
   * Keyed by stamp card id; entries are only added here, one for each distinct id requested.
   */
  private val benefitGroupCache = mutableMapOf<Int, RequestStore<StateFlow<UiState<List<BenefitGroup>>>, Any>>()

  override fun getBenefitGroups(stampCardId: Int): RequestStore<StateFlow<UiState<List<BenefitGroup>>>, Any> {
    // For example, calling with 3 twice returns one repository, while a later call with 4 creates
    // a second one.
    return benefitGroupCache.getOrPut(stampCardId) {
      BenefitGroupRepository(stampCardId, coroutineScope)
    }
  }

  private val storeDetailRepository = StoreDetailCache(coroutineScope)

  override fun getStoreDetail(storeId: Int): RequestStore<StateFlow<UiState<StoreDetail>>, Int> {
    return storeDetailRepository.getStoreDetail(storeId)
  }

  inner class BenefitGroupRepository(
    private val stampCardId: Int,
    coroutineScope: CoroutineScope
  ) : BaseRepository<List<BenefitGroup>, Any>(coroutineScope, { stampCardId }) {

    // param is ignored; the captured stampCardId is the request value, and only benefitGroups from
    // the response is posted.
    override fun dispatch(param: Any) {
      LantaRioCommand(
        { _: Int -> suspend { AppApiClient.service.getBenefitList(stampCardId) } },
        LantaRioCommand.dispatch(
          { data: ResponseBenefitList ->
            postState(UiState(data = data.benefitGroups))
          },
          this@StampQueryImpl.coroutineScope,
          stampCardId
        )
      )
    }
  }
}
