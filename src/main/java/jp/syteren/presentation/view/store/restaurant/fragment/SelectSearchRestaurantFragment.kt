package jp.syteren.presentation.view.store.restaurant.fragment

import androidx.fragment.app.activityViewModels
import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.core.type.FloorCategoryItemId
import jp.syteren.domain.entity.core.type.FloorLevelCategoryItemId
import jp.syteren.domain.entity.core.type.RestaurantCategoryItemId
import jp.syteren.domain.entity.core.type.RestaurantFeaturesItemId
import jp.syteren.domain.entity.core.type.ShopCategoryItemId
import jp.syteren.domain.entity.core.type.TypeCategoryItemId
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import jp.syteren.domain.entity.store.core.type.SearchCategoryType
import jp.syteren.domain.entity.store.core.type.SearchType
import kotlinx.coroutines.flow.Flow
import app.popup.ActivityActionProvider
import viewmodel.ListSearchRestaurantViewModel
import app.state.InputEntity
import app.state.UiState
import store.list.StoreListFragment
import viewmodel.BaseViewModel

/**
 * レストラン検索の選択状態のフラグメントクラス。
 */
internal class SelectSearchRestaurantFragment : StoreListFragment() {
    /** レストラン検索のviewModel */
    protected val viewModel: ListSearchRestaurantViewModel by activityViewModels {
        // Scoped to the hosting activity, so every fragment there shares one
        // ListSearchRestaurantViewModel. The factory runs only when no instance exists yet. The first
        // access must happen while the fragment is attached.
        BaseViewModel.Factory {
            ListSearchRestaurantViewModel(
                requireActivity().application,
                ActivityActionProvider,
            )
        }
    }
    /** @see StoreListFragment.getSearchType */
    override val searchType: SearchType by lazy { SearchType.Restaurant }
    /** @see StoreListFragment.getStoreList */
    override val storeList: UiState<ResponseStoreList> by lazy {
        // Reads the StateFlow's value once, when first accessed. Later emissions of the search
        // result do not change storeList.
        viewModel.navigator.navigation.query.storeListFlow.store.value
    }
    /** 検索カテゴリの状態。 */
    private val searchCategories: InputEntity.Factory<List<Pair<SearchCategoryType, Ids>>> by lazy {
        viewModel.navigator.navigation.selectedIds
    }
    /** @see StoreListFragment.getHitCountFlow */
    override val hitCountFlow: Flow<Int> by lazy { viewModel.navigator.navigation.hitCount }
    /** @see StoreListFragment.getTypeCategoryItems */
    override val typeCategoryItems: List<Pair<TypeCategoryItemId, Flow<Int>>> by lazy {
        // Like the other lazy properties below, this resolves viewModel on first access. Accessing
        // it before the fragment is attached fails, because the activity is not yet available.
        viewModel.navigator.navigation.typeCategories
    }
    /** @see StoreListFragment.getShopCategoryItems */
    override val shopCategoryItems: List<Pair<ShopCategoryItemId, Flow<Int>>> by lazy {
        viewModel.navigator.navigation.shopCategories
    }
    /** @see StoreListFragment.getRestaurantCategoryItems */
    override val restaurantCategoryItems: List<Pair<RestaurantCategoryItemId, Flow<Int>>> by lazy {
        viewModel.navigator.navigation.restaurantCategories
    }
    /** @see StoreListFragment.getRestaurantFeaturesItems */
    override val restaurantFeaturesItems: List<Pair<RestaurantFeaturesItemId, Flow<Int>>> by lazy {
        viewModel.navigator.navigation.restaurantFeatures
    }
    /** @see StoreListFragment.getFloorCategoryItems */
    override val floorCategoryItems: List<Pair<FloorCategoryItemId, Flow<Int>>> by lazy {
        viewModel.navigator.navigation.floorCategories
    }
    /** @see StoreListFragment.getFloorLevelCategoryItems */
    override val floorLevelCategoryItems: List<Pair<FloorLevelCategoryItemId, Flow<Int>>> by lazy {
        viewModel.navigator.navigation.floorLevelCategories
    }
    /** @see StoreListFragment.getSearchCategoryState */
    override val searchCategoryState: InputEntity.Factory<List<Pair<SearchCategoryType, Ids>>> by lazy {
        // Shares the same type as searchCategories but is the filter screen's own selection, a
        // separate state in the view model.
        viewModel.navigator.navigation.openFilter()
    }
    /** @see StoreListFragment.getOnExitAction */
    override val onExitAction: () -> Unit = {
        viewModel.navigator.navigation.clearSearch()
    }
    /** @see StoreListFragment.getOnBackAction */
    override val onBackAction: () -> Unit = {
        viewModel.navigator.navigation.applyFilter()
    }
}
