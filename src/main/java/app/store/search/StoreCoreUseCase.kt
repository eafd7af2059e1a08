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
import kotlinx.coroutines.flow.map
import jp.syteren.domain.entity.core.type.FloorCategoryItemId
import jp.syteren.domain.entity.core.type.FloorLevelCategoryItemId
import jp.syteren.domain.entity.core.type.RestaurantCategoryItemId
import jp.syteren.domain.entity.core.type.RestaurantFeaturesItemId
import jp.syteren.domain.entity.core.type.ShopCategoryItemId
import jp.syteren.domain.entity.core.type.TypeCategoryItemId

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
    fun initialize() {
        selectedIds.flow.value.update(AllCategoriesInitializer)
        clearSearch()
    }

    /** The filter screen's selection; the list keeps [selectedIds] until it is applied. */
    private val searchCategories = InputEntity.Factory(listOf<Pair<SearchCategoryType, Ids>>())

    /** Opening the filter screen starts from the list's selection. */
    fun openFilter() = searchCategories.also { it.flow.value.update(IdsReplacer(selectedIds.flow.value.valueProvider())) }

    /** The search button: the list takes the filter screen's selection. */
    fun applyFilter() = selectedIds.flow.value.update(IdsMerger(searchCategories.flow.value.valueProvider()))

    /** Leaving the filter screen clears its selection. */
    fun clearSearch() = searchCategories.flow.value.update(CategoryListBuilder)

    private val loaded: Flow<List<StoreItem>?> = query.storeListFlow.store.map { it.data?.stores }

    /** How many loaded stores the filter screen's selection keeps. */
    val hitCount: Flow<Int> = combine(loaded, searchCategories.flow) { list, selected ->
        list.orEmpty().count { filter(it, selected.valueProvider()) }
    }

    /** Per category item, how many loaded stores are in it. */
    val typeCategories = TypeCategoryItemId.values().map { it to CountByTypeCategory(loaded, it.id) }
    val shopCategories = ShopCategoryItemId.values().map { it to CountByShopCategory(loaded, it.id) }
    val restaurantCategories = RestaurantCategoryItemId.values().map { it to CountByRestaurantCategory(loaded, it.id) }
    val restaurantFeatures = RestaurantFeaturesItemId.values().map { it to CountByRestaurantFeaturesCategory(loaded, it.id) }
    val floorCategories: List<Pair<FloorCategoryItemId, Flow<Int>>> = FloorCategoryItemId.values().map { it to FloorCountFlow(loaded, it.id) }
    val floorLevelCategories: List<Pair<FloorLevelCategoryItemId, Flow<Int>>> = FloorLevelCategoryItemId.values().map { it to FloorLevelCountFlow(loaded, it.id) }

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
