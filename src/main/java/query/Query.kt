package query

import app.state.RequestStore
import app.state.UiState
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.stamp.response.BenefitGroup
import jp.syteren.domain.entity.stamp.response.ResponseStampCardList
import kotlinx.coroutines.flow.StateFlow

interface Query {
    /** The stamp feature's data: the card list, each card's benefit groups, a store's detail. */
    interface StampQuery {
        val stampCardListProvider: RequestStore<StateFlow<UiState<ResponseStampCardList>>, Any>

        fun getBenefitGroups(stampCardId: Int): RequestStore<StateFlow<UiState<List<BenefitGroup>>>, Any>

        fun getStoreDetail(storeId: Int): RequestStore<StateFlow<UiState<StoreDetail>>, Int>
    }
}
