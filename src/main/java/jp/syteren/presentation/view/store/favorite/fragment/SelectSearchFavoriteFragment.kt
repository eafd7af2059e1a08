/*
 * Shows the favourite-store search screen by feeding StoreListFragment from a
 * FavoriteSearchViewModel held by the activity. Each overridden property forwards to state on
 * viewModel.navigator.navigation: the hit count, the per-category item lists paired with count
 * flows, the selected filter input and the store list. Most of these are lazy, so each navigation
 * value is fetched once on first read and cached after that. The back and exit lambdas call into
 * navigation only when the base class invokes them.
 */
package jp.syteren.presentation.view.store.favorite.fragment

import androidx.fragment.app.activityViewModels
import viewmodel.BaseViewModel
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
import app.ui.popup.PopUpNavigatorFactory
import app.state.InputEntity
import app.state.UiState
import store.list.StoreListFragment
import di.FavoriteSearchViewModel

class SelectSearchFavoriteFragment : StoreListFragment() {
  /**
   * Scoped to the activity, so this fragment shares one FavoriteSearchViewModel with other
   * fragments of the same activity, and it outlives this fragment.
   */
  protected val viewModel: FavoriteSearchViewModel by activityViewModels {
    // This lambda runs only when the activity's ViewModelStore has no FavoriteSearchViewModel yet;
    // after that the existing instance is returned.
    BaseViewModel.Factory { FavoriteSearchViewModel(requireActivity().application, PopUpNavigatorFactory) }
  }
  
  private val favoriteSearchType = SearchType.Favorite
  /**
   * Reads the current value on each access, so getStoreList reflects the latest state.
   */
  private val storeListState: UiState<ResponseStoreList>
    get() = viewModel.navigator.navigation.query.storeListFlow.store.value
  private val searchCategories by lazy { viewModel.navigator.navigation.selectedIds }
  /**
   * Lazy, so the flow is fetched on first read and the same instance is returned later; the first
   * read must come after attach, because resolving viewModel needs the activity.
   */
  private val countState by lazy { viewModel.navigator.navigation.hitCount }
  private val typeCategoryState by lazy { viewModel.navigator.navigation.typeCategories }
  private val shopCategoryState by lazy { viewModel.navigator.navigation.shopCategories }
  private val restaurantCategoryState by lazy { viewModel.navigator.navigation.restaurantCategories }
  private val restaurantFeatureState by lazy { viewModel.navigator.navigation.restaurantFeatures }
  private val floorCategoryState by lazy { viewModel.navigator.navigation.floorCategories }
  private val floorLevelCategoryState by lazy { viewModel.navigator.navigation.floorLevelCategories }
  /**
   * openFilter() is called once, on the first read of searchCategoryState, and later reads get the
   * cached result instead of calling it again.
   */
  private val selectedSearchCategoryState by lazy { viewModel.navigator.navigation.openFilter() }
  
  /**
   * Stored as a lambda, so navigation is only touched when the action runs, not when the fragment
   * is built.
   */
  private val clearSearchAction: () -> Unit = { viewModel.navigator.navigation.clearSearch() }
  // Hands the selection to the favourite list
  private val applyFavoriteAction: () -> Unit = {
    viewModel.navigator.navigation.applyFilter()
  }
  
  /**
   * Each getter returns its lazy field, so the base class sees one stable object per property
   * across reads.
   */
  override val hitCountFlow: Flow<Int> get() = countState
  override val floorCategoryItems: List<Pair<FloorCategoryItemId, Flow<Int>>> get() = floorCategoryState
  override val floorLevelCategoryItems: List<Pair<FloorLevelCategoryItemId, Flow<Int>>> get() = floorLevelCategoryState
  override val restaurantCategoryItems: List<Pair<RestaurantCategoryItemId, Flow<Int>>> get() = restaurantCategoryState
  override val restaurantFeaturesItems: List<Pair<RestaurantFeaturesItemId, Flow<Int>>> get() = restaurantFeatureState
  override val shopCategoryItems: List<Pair<ShopCategoryItemId, Flow<Int>>> get() = shopCategoryState
  override val typeCategoryItems: List<Pair<TypeCategoryItemId, Flow<Int>>> get() = typeCategoryState
  override val storeList: UiState<ResponseStoreList> get() = storeListState
  override val searchType: SearchType get() = favoriteSearchType
  override val searchCategoryState: InputEntity.Factory<List<Pair<SearchCategoryType, Ids>>> get() = selectedSearchCategoryState
  /**
   * The search button applies the selection, while exit clears the filter screen's selection.
   */
  override val onBackAction: () -> Unit get() = applyFavoriteAction
  override val onExitAction: () -> Unit get() = clearSearchAction
}
