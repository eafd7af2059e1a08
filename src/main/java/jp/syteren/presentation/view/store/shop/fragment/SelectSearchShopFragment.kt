/*
 * Feeds a shop-type StoreListFragment from an activity-scoped ShopSearchViewModel, reading every
 * value through viewModel.navigator.navigation. The hit count, the category lists and the list
 * state are lazy, so the view model is reached only when the base class first reads them, and the
 * result is kept afterwards. Each category list pairs an item id with a Flow<Int> the base class
 * can collect. The exit lambda clears the search, and the back lambda applies the filter.
 */
package jp.syteren.presentation.view.store.shop.fragment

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
import shopdi.ShopDependencies
import search.ShopSearchViewModel
import store.list.StoreListFragment
import app.state.InputEntity
import app.state.UiState
import viewmodel.BaseViewModel

/**
 * ショップ検索画面
 */
internal class SelectSearchShopFragment : StoreListFragment() {

    /**
     * Obtained once; later reads reuse the same Flow instance rather than asking navigation again.
     */
    override val hitCountFlow: Flow<Int> by lazy { viewModel.navigator.navigation.hitCount }

    /**
     * Each pair couples a category id with its own Int flow.
     */
    override val floorCategoryItems: List<Pair<FloorCategoryItemId, Flow<Int>>> by lazy {
        viewModel.navigator.navigation.floorCategories
    }

    override val floorLevelCategoryItems: List<Pair<FloorLevelCategoryItemId, Flow<Int>>> by lazy {
        viewModel.navigator.navigation.floorLevelCategories
    }

    override val restaurantCategoryItems: List<Pair<RestaurantCategoryItemId, Flow<Int>>> by lazy {
        viewModel.navigator.navigation.restaurantCategories
    }

    override val restaurantFeaturesItems: List<Pair<RestaurantFeaturesItemId, Flow<Int>>> by lazy {
        viewModel.navigator.navigation.restaurantFeatures
    }

    override val shopCategoryItems: List<Pair<ShopCategoryItemId, Flow<Int>>> by lazy {
        viewModel.navigator.navigation.shopCategories
    }

    override val typeCategoryItems: List<Pair<TypeCategoryItemId, Flow<Int>>> by lazy {
        viewModel.navigator.navigation.typeCategories
    }

    /**
     * The `.value` is read only on first access and then cached, so this property holds a snapshot
     * of the store's state at that moment, not later updates.
     */
    override val storeList: UiState<ResponseStoreList> by lazy {
        viewModel.navigator.navigation.query.storeListFlow.store.value
    }

    /**
     * Marks this list as the shop search, as opposed to other SearchType values handled by the
     * same base fragment.
     */
    override val searchType: SearchType by lazy { SearchType.Shop }

    private val currentSearchCategoryState: InputEntity.Factory<List<Pair<SearchCategoryType, Ids>>> by lazy {
        viewModel.navigator.navigation.selectedIds
    }

    /**
     * openFilter() is called only once, on first access; later reads return the same factory
     * without calling it again.
     */
    override val searchCategoryState: InputEntity.Factory<List<Pair<SearchCategoryType, Ids>>> by lazy {
        viewModel.navigator.navigation.openFilter()
    }

    /**
     * The lambda is created with the fragment, but clearSearch() runs only when the base class
     * invokes it.
     */
    override val onExitAction: (() -> Unit) = {
        viewModel.navigator.navigation.clearSearch()
    }

    /**
     * The search button hands the current selections to the list.
     */
    override val onBackAction: (() -> Unit) = {
        viewModel.navigator.navigation.applyFilter()
    }

    /**
     * 店舗情報検索Viewmodel
     */
    protected val viewModel by activityViewModels<ShopSearchViewModel> {
        // Scoped to the activity, so other fragments of the same activity share these search
        // inputs.
        BaseViewModel.Factory {
            // Runs only when the activity has no ShopSearchViewModel yet; otherwise the existing
            // instance and its search state are reused.
            ShopSearchViewModel(
                this@SelectSearchShopFragment.requireActivity().application,
                ShopDependencies,
            )
        }
    }
}
