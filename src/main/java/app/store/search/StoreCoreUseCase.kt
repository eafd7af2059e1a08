package app.store.search

import app.state.InputEntity
import app.state.RequestStore
import app.state.UiState
import app.store.navigation.CitizenServiceNavigation
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import jp.syteren.domain.entity.store.core.response.StoreItem
import jp.syteren.domain.entity.store.core.type.SearchCategoryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * A store list with its category filter, and the store detail / citizen-service use of
 * [CitizenServiceNavigation].
 */
class StoreCoreUseCase<NavCallback>(
    dependencies: Dependencies<NavCallback>,
    dataFactory: (AnalyticsDataFactory) -> Unit,
) : CitizenServiceNavigation<NavCallback>(dependencies) {

    class Dependencies<NavCallback>(
        override val navigator: Navigator<NavCallback>,
        override val command: Command<NavCallback>,
        override val query: Query,
    ) : CitizenServiceNavigation.Dependencies<NavCallback>(navigator, command, query)

    interface Navigator<NavCallback> : CitizenServiceNavigation.StoreNavigator<NavCallback>

    interface Command<NavCallback> : CitizenServiceNavigation.StoreCommand<NavCallback> {
        fun changeStoreFavorite(storeDetail: StoreDetail)
    }

    interface Query : CitizenServiceNavigation.StoreQuery {
        val storeListFlow: RequestStore<StateFlow<UiState<ResponseStoreList>>, Any>
    }

    val analyticsAction = dataFactory
    val query = dependencies.query
    val command = dependencies.command

    /** Selected ids per category; a category with no id selected keeps every store. */
    val selectedIds = InputEntity.Factory(listOf<Pair<SearchCategoryType, Ids>>())

    /** Every category gets an empty selection, so each category's chips show and nothing is filtered. */
    fun initialize() = selectedIds.flow.value.update(AllCategoriesInitializer)

    /** Loads the list again. */
    fun executeSearch() = query.storeListFlow.refresh()

    /** Whether the filter sheet is open; back closes it. */
    val filterSheetVisible = InputEntity.Factory(false)

    /** The stores that pass every selected category; null until the list first loads. */
    val stores: Flow<List<StoreItem>?> =
        combine(query.storeListFlow.store, selectedIds.flow) { list, selected ->
            list.data?.stores?.filter { filter(it, selected.valueProvider()) }
        }

    companion object {
        fun filter(item: StoreItem, selected: List<Pair<SearchCategoryType, Ids>>) =
            selected.all { (type, ids) -> ids.ids.isNullOrEmpty() || type.filterQuery(item, ids) }
    }
}
