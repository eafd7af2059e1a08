package jp.syteren.presentation.view.store.favorite.fragment

import androidx.fragment.app.activityViewModels
import base.BaseViewModel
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
import kotlinx.coroutines.flow.b0_2
import kotlinx.coroutines.flow.c_2
import navigator.PopUpNavigator
import app.ui.popup.PopUpNavigatorFactory
import app.state.InputEntity
import app.state.InputSource
import app.state.UiState
import store.list.StoreListFragment
import viewmodel.SearchFavoriteViewModel

class SelectSearchFavoriteFragment : StoreListFragment() {
  /**
   * Scoped to the activity, so this fragment shares one SearchFavoriteViewModel with other
   * fragments of the same activity, and it outlives this fragment.
   */
  protected val viewModel: SearchFavoriteViewModel by activityViewModels {
    BaseViewModel.Factory { SearchFavoriteViewModel(requireActivity().application, PopUpNavigatorFactory as PopUpNavigator.Factory) }
  }
  
  /**
   * Fixed at Favorite, so this screen always searches in the favorite mode.
   */
  private val searchType = SearchType.Favorite
  /**
   * Reads the value once and caches it, so getStoreList keeps returning that first value after the
   * state changes. A state or value of another class throws ClassCastException on first access.
   */
  private val storeListState by lazy {
    (viewModel.useCase.storeSearch.repository.storeList.result.state as b0_2<*>).value as UiState<ResponseStoreList>
  }
  /**
   * These are lazy because activityViewModels can only be resolved once the fragment is attached.
   */
  private val searchCategoryState by lazy { viewModel.useCase.storeSearch.searchCategories }
  private val countState by lazy { viewModel.useCase.storeSearch.hitCount }
  private val typeCategoryState by lazy { viewModel.useCase.storeSearch.typeCategoryCounts }
  private val shopCategoryState by lazy { viewModel.useCase.storeSearch.shopCategoryCounts }
  private val restaurantCategoryState by lazy { viewModel.useCase.storeSearch.restaurantCategoryCounts }
  private val restaurantFeatureState by lazy { viewModel.useCase.storeSearch.restaurantFeaturesCounts }
  private val floorCategoryState by lazy { viewModel.useCase.storeSearch.floorCategoryCounts }
  private val floorLevelCategoryState by lazy { viewModel.useCase.storeSearch.floorLevelCategoryCounts }
  private val selectedSearchCategoryState by lazy { viewModel.useCase.storeSearch.selectedSearchCategories }
  
  private val clearSearchAction: () -> Unit = { viewModel.useCase.storeSearch.clearSearch() }
  // Sets the favorite filter input to true
  private val applyFavoriteAction: () -> Unit = {
    (viewModel.useCase.storeSearch.favoriteFilter.source.value as InputSource<Boolean>).update { true }
  }
  
  override fun getHitCountFlow(): c_2<Int> = countState
  override fun getFloorCategoryItems(): List<Pair<FloorCategoryItemId, c_2<Int>>> = floorCategoryState
  override fun getFloorLevelCategoryItems(): List<Pair<FloorLevelCategoryItemId, c_2<Int>>> = floorLevelCategoryState
  override fun getRestaurantCategoryItems(): List<Pair<RestaurantCategoryItemId, c_2<Int>>> = restaurantCategoryState
  override fun getRestaurantFeaturesItems(): List<Pair<RestaurantFeaturesItemId, c_2<Int>>> = restaurantFeatureState
  override fun getShopCategoryItems(): List<Pair<ShopCategoryItemId, c_2<Int>>> = shopCategoryState
  override fun getTypeCategoryItems(): List<Pair<TypeCategoryItemId, c_2<Int>>> = typeCategoryState
  override fun getStoreList(): UiState<ResponseStoreList> = storeListState
  override fun getSearchType(): SearchType = searchType
  override fun getSearchCategoryState(): InputEntity.InputEntityFactory<List<Pair<SearchCategoryType, Ids>>> = selectedSearchCategoryState
  /**
   * Back turns the favorite filter back on, while exit clears the whole search instead.
   */
  override fun getOnBackAction(): () -> Unit = applyFavoriteAction
  override fun getOnExitAction(): () -> Unit = clearSearchAction
}
