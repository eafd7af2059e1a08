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
import kotlinx.coroutines.flow.c_2
import app.popup.ActivityActionProvider
import search.SearchRestaurantViewModel
import app.state.InputEntity
import app.state.UiState
import store.list.StoreListFragment
import app.nav.NavigationViewModel

/**
 * レストラン検索の選択状態のフラグメントクラス。
 */
internal class SelectSearchRestaurantFragment : StoreListFragment() {
    /** レストラン検索のviewModel */
    protected val viewModel: SearchRestaurantViewModel by activityViewModels {
        // Scoped to the hosting activity, so every fragment there shares one
        // SearchRestaurantViewModel. The factory runs only when no instance exists yet. The first
        // access must happen while the fragment is attached.
        NavigationViewModel.Factory {
            SearchRestaurantViewModel(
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
        viewModel.store.state.searchStoreList.request.result.stateFlow.value
    }
    /** 検索カテゴリの状態。 */
    private val searchCategoryState: InputEntity.Factory<List<Pair<SearchCategoryType, Ids>>> by lazy {
        viewModel.store.state.searchCategories
    }
    /** @see StoreListFragment.getHitCountFlow */
    override val hitCountFlow: c_2<Int> by lazy { viewModel.store.state.count }
    /** @see StoreListFragment.getTypeCategoryItems */
    override val typeCategoryItems: List<Pair<TypeCategoryItemId, c_2<Int>>> by lazy {
        // Like the other lazy properties below, this resolves viewModel on first access. Accessing
        // it before the fragment is attached fails, because the activity is not yet available.
        viewModel.store.state.typeCategories
    }
    /** @see StoreListFragment.getShopCategoryItems */
    override val shopCategoryItems: List<Pair<ShopCategoryItemId, c_2<Int>>> by lazy {
        viewModel.store.state.shopCategories
    }
    /** @see StoreListFragment.getRestaurantCategoryItems */
    override val restaurantCategoryItems: List<Pair<RestaurantCategoryItemId, c_2<Int>>> by lazy {
        viewModel.store.state.restaurantCategories
    }
    /** @see StoreListFragment.getRestaurantFeaturesItems */
    override val restaurantFeaturesItems: List<Pair<RestaurantFeaturesItemId, c_2<Int>>> by lazy {
        viewModel.store.state.restaurantFeatures
    }
    /** @see StoreListFragment.getFloorCategoryItems */
    override val floorCategoryItems: List<Pair<FloorCategoryItemId, c_2<Int>>> by lazy {
        viewModel.store.state.floorCategories
    }
    /** @see StoreListFragment.getFloorLevelCategoryItems */
    override val floorLevelCategoryItems: List<Pair<FloorLevelCategoryItemId, c_2<Int>>> by lazy {
        viewModel.store.state.floorLevelCategories
    }
    /** @see StoreListFragment.getSearchCategoryOptions */
    override val searchCategoryOptions: InputEntity.Factory<List<Pair<SearchCategoryType, Ids>>> by lazy {
        // Shares the same type as searchCategoryState but reads searchCategoryOptions, a separate
        // state in the view model.
        viewModel.store.state.searchCategoryOptions
    }
    /** @see StoreListFragment.getOnExitAction */
    override val onExitAction: () -> Unit = {
        viewModel.store.state.clearSearchCategory()
    }
    /** @see StoreListFragment.getOnBackAction */
    override val onBackAction: () -> Unit = {
        viewModel.store.state.backPressEvent.sideEffect.value
            .update { true }
    }
}
