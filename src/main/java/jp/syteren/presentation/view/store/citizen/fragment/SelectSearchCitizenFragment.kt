package jp.syteren.presentation.view.store.citizen.fragment

import androidx.fragment.app.activityViewModels
import dependency.AppDependencies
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
import search.SearchShopFragment
import shared.CitizenSearchViewModel
import state.LoadState
import state.StateHolder
import app.nav.NavigationViewModel

/**
 * Citizen variant of the shop search screen. Every input below comes from the citizen branch of
 * the shared search state.
 */
internal class SelectSearchCitizenFragment :
    SearchShopFragment() {

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this search state.
     * The factory runs only when no instance exists yet.
     */
    protected val viewModel: CitizenSearchViewModel by activityViewModels {
        NavigationViewModel.Factory {
            CitizenSearchViewModel(requireActivity().application, AppDependencies)
        }
    }

    /**
     * Lazy, so the fragment must be attached on first access. The value read then is kept, and
     * later replacements of that state's value are not seen here.
     */
    override val shopListState: LoadState<ResponseStoreList> by lazy {
        viewModel.searchState().citizen().storeListResult().response().storeList().state().value
    }

    override val hitCountFlow: c_2<Int?> by lazy {
        viewModel.searchState().citizen().hitCount()
    }

    override val searchType: SearchType by lazy {
        SearchType.Citizen
    }
    private val searchCategories: StateHolder.Value<List<Pair<SearchCategoryType, Ids>>> by lazy {
        viewModel.searchState().citizen().searchCategories()
    }

    override val searchCategoryState: StateHolder.Value<List<Pair<SearchCategoryType, Ids>>> by lazy {
        viewModel.searchState().citizen().searchCategoryState()
    }

    /**
     * Back only sets the citizen close flag to true. Leaving the search is left to onExitAction.
     */
    override val onBackAction: () -> Unit = {
        viewModel.searchState().citizen().closeState().flag().value.update { true }
    }
    override val onExitAction: () -> Unit = {
        viewModel.searchState().citizen().exit()
    }

    /**
     * Each entry pairs an item id with a flow of its count. The list itself may be null.
     */
    override val typeCategoryItems: List<
            Pair<
                    TypeCategoryItemId,
                    c_2<Int?>
                    >
            >? by lazy {
        viewModel.searchState().citizen().typeCategoryItems()
    }

    override val shopCategoryItems: List<
            Pair<
                    ShopCategoryItemId,
                    c_2<Int?>
                    >
            >? by lazy {
        viewModel.searchState().citizen().shopCategoryItems()
    }

    override val restaurantCategoryItems: List<
            Pair<
                    RestaurantCategoryItemId,
                    c_2<Int?>
                    >
            >? by lazy {
        viewModel.searchState().citizen().restaurantCategoryItems()
    }

    override val restaurantFeaturesItems: List<
            Pair<
                    RestaurantFeaturesItemId,
                    c_2<Int?>
                    >
            >? by lazy {
        viewModel.searchState().citizen().restaurantFeaturesItems()
    }


    override val floorCategoryItems: List<
            Pair<
                    FloorCategoryItemId,
                    c_2<Int?>
                    >
            >? by lazy {
        viewModel.searchState().citizen().floorCategoryItems()
    }

    override val floorLevelCategoryItems: List<
            Pair<
                    FloorLevelCategoryItemId,
                    c_2<Int?>
                    >
            >? by lazy {
        viewModel.searchState().citizen().floorLevelCategoryItems()
    }
}
