/*
 * Supplies a store list screen for the citizen search with its data and actions, all taken from
 * the navigator of a CitizenSearchViewModel scoped to the activity. Because the view model belongs
 * to the activity, this fragment shares one navigation state with any other fragment of that
 * activity that obtains the same view model. Properties that read the navigation are lazy and the
 * actions are lambdas, so the view model is first touched when the base list uses them, after the
 * fragment is attached. Leaving by back applies the current filter, while exiting clears the
 * search.
 */
package jp.syteren.presentation.view.store.citizen.fragment

import androidx.fragment.app.activityViewModels
import lh.NavigationHolder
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
import store.list.StoreListFragment
import app.store.search.CitizenSearchViewModel
import app.state.InputEntity
import app.state.UiState
import viewmodel.BaseViewModel

internal class SelectSearchCitizenFragment :
    StoreListFragment() {

    /**
     * The factory runs only when the activity has no CitizenSearchViewModel yet; later lookups,
     * from this or another fragment of the activity, get the existing instance built with the
     * application and NavigationHolder.
     */
    protected val viewModel: CitizenSearchViewModel by activityViewModels {
        BaseViewModel.Factory {
            CitizenSearchViewModel(requireActivity().application, NavigationHolder)
        }
    }

    /**
     * Takes the store's value once on first access and keeps it, so later reads return that same
     * object rather than a fresh read.
     */
    override val storeList: UiState<ResponseStoreList> by lazy {
        viewModel.navigator.navigation.query.storeListFlow.store.value
    }

    override val hitCountFlow: Flow<Int> by lazy {
        viewModel.navigator.navigation.hitCount
    }

    override val searchType: SearchType by lazy {
        SearchType.Citizen
    }
    private val searchCategories: InputEntity.Factory<List<Pair<SearchCategoryType, Ids>>> by lazy {
        viewModel.navigator.navigation.selectedIds
    }

    /**
     * Calls openFilter at most once per fragment instance, on first access, and keeps the factory
     * it returns.
     */
    override val searchCategoryState: InputEntity.Factory<List<Pair<SearchCategoryType, Ids>>> by lazy {
        viewModel.navigator.navigation.openFilter()
    }

    /**
     * The search button hands the selection to the citizen list. Clearing it is left to onExitAction.
     */
    override val onBackAction: () -> Unit = {
        viewModel.navigator.navigation.applyFilter()
    }
    override val onExitAction: () -> Unit = {
        viewModel.navigator.navigation.clearSearch()
    }

    /**
     * Each entry pairs an item id with a flow of its count.
     */
    override val typeCategoryItems: List<
            Pair<
                    TypeCategoryItemId,
                    Flow<Int>
                    >
            > by lazy {
        // Like the other category lists below, it is read from the navigation once and the same
        // list is returned on every later access.
        viewModel.navigator.navigation.typeCategories
    }

    override val shopCategoryItems: List<
            Pair<
                    ShopCategoryItemId,
                    Flow<Int>
                    >
            > by lazy {
        viewModel.navigator.navigation.shopCategories
    }

    override val restaurantCategoryItems: List<
            Pair<
                    RestaurantCategoryItemId,
                    Flow<Int>
                    >
            > by lazy {
        viewModel.navigator.navigation.restaurantCategories
    }

    override val restaurantFeaturesItems: List<
            Pair<
                    RestaurantFeaturesItemId,
                    Flow<Int>
                    >
            > by lazy {
        viewModel.navigator.navigation.restaurantFeatures
    }


    override val floorCategoryItems: List<
            Pair<
                    FloorCategoryItemId,
                    Flow<Int>
                    >
            > by lazy {
        viewModel.navigator.navigation.floorCategories
    }

    override val floorLevelCategoryItems: List<
            Pair<
                    FloorLevelCategoryItemId,
                    Flow<Int>
                    >
            > by lazy {
        viewModel.navigator.navigation.floorLevelCategories
    }
}
