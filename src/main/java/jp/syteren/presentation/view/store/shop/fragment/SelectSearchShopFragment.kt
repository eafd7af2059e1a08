package jp.syteren.presentation.view.store.shop.fragment

import app.navigation3.AnalyticsNavigationProvider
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
import navigator.AppNavigator
import shopsearch.ShopSearchViewModel
import store.list.StoreListFragment
import app.state.InputEntity
import app.state.UiState
import app.nav.NavigationViewModel

/**
 * ショップ検索画面
 */
internal class SelectSearchShopFragment : StoreListFragment() {

    /**
     * Every override is lazy because the activity-scoped view model may only be read once the
     * fragment is attached, not while it is being constructed.
     */
    override val hitCountFlow: Flow<Int> by lazy { viewModel.state.inputs.count() }

    override val floorCategoryItems: List<Pair<FloorCategoryItemId, Flow<Int>>> by lazy {
        viewModel.state.inputs.floorCategories()
    }

    override val floorLevelCategoryItems: List<Pair<FloorLevelCategoryItemId, Flow<Int>>> by lazy {
        viewModel.state.inputs.floorLevelCategories()
    }

    override val restaurantCategoryItems: List<Pair<RestaurantCategoryItemId, Flow<Int>>> by lazy {
        viewModel.state.inputs.restaurantCategories()
    }

    override val restaurantFeaturesItems: List<Pair<RestaurantFeaturesItemId, Flow<Int>>> by lazy {
        viewModel.state.inputs.restaurantFeatures()
    }

    override val shopCategoryItems: List<Pair<ShopCategoryItemId, Flow<Int>>> by lazy {
        viewModel.state.inputs.shopCategories()
    }

    override val typeCategoryItems: List<Pair<TypeCategoryItemId, Flow<Int>>> by lazy {
        viewModel.state.inputs.typeCategories()
    }

    override val storeList: UiState<ResponseStoreList> by lazy {
        // Lazy keeps the value read on first access; later changes to the source are not picked up
        // here.
        viewModel.state.inputs.storeListSource().request().result().flow().value
    }

    override val searchType: SearchType by lazy { SearchType.Shop }

    private val currentSearchCategoryState: InputEntity.InputEntityFactory<List<Pair<SearchCategoryType, Ids>>> by lazy {
        viewModel.state.inputs.currentSearchCategoryTypes()
    }

    override val searchCategoryState: InputEntity.InputEntityFactory<List<Pair<SearchCategoryType, Ids>>> by lazy {
        viewModel.state.inputs.searchCategoryTypes()
    }

    /**
     * Inputs live in the activity-scoped view model, which outlives this fragment, so leaving
     * clears them explicitly.
     */
    override val onExitAction: (() -> Unit) = {
        viewModel.state.inputs.clearSearch()
    }

    /**
     * Back keeps the current selections and only marks the filter to be applied.
     */
    override val onBackAction: (() -> Unit) = {
        viewModel.state.inputs.applyFilter().flow().value.update { true }
    }

    /**
     * 店舗情報検索Viewmodel
     */
    protected val viewModel by activityViewModels<ShopSearchViewModel> {
        // Scoped to the activity, so other fragments of the same activity share these search
        // inputs. The `as` cast throws ClassCastException if AppNavigator is not an
        // AnalyticsNavigationProvider.Navigator.
        NavigationViewModel.Factory {
            ShopSearchViewModel(
                this@SelectSearchShopFragment.requireActivity().application,
                (AppNavigator as AnalyticsNavigationProvider.Navigator),
            )
        }
    }
}
