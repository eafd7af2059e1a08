/*
 * Shows the store list for a favorite search inside a Compose view, with all state read from the
 * activity-scoped view model's navigator. onCreate initializes the navigation once, and
 * onCreateView collects the input text, the store results, the store list and the selected ids as
 * Compose state, then passes them to ShopList and its SearchFilterBar header. Store taps and the
 * filter action navigate through the generated directions. The back handler and the condition
 * toggle write the filter-sheet visibility flag.
 */
package jp.syteren.presentation.view.store.favorite.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import di.FavoriteSearchViewModel
import app.favorite.navigation.SearchFavoriteFragmentDirections
import app.ui.popup.PopUpNavigatorFactory
import jp.syteren.domain.entity.store.core.type.SearchType
import store.ui.SearchFilterBar
import store.ui.ShopList
import app.coupon.ui2.createComposeView
import navigation.navigateFromFragment
import viewmodel.BaseViewModel

/**
 * お気に入りで検索したときの店舗一覧
 */
class ListSearchFavoriteFragment : Fragment() {
    // Shared with the activity so the search state survives between screens
    private val viewModel: FavoriteSearchViewModel by activityViewModels {
        // The factory runs only when the activity has no FavoriteSearchViewModel yet, so later
        // fragment instances reuse the existing view model and its navigator state.
        BaseViewModel.Factory {
            FavoriteSearchViewModel(requireActivity().application, PopUpNavigatorFactory)
        }
    }

    /**
     * Called to do initial creation of a fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starting the selection here rather than in onCreateView runs it once per fragment instance, so
        // rebuilding the view after returning from a store page keeps the selection.
        viewModel.navigator.navigation.initialize()
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(
        true,
        null,
        onBack = {
            viewModel.navigator
                .navigation
                .filterSheetVisible
                .flow
                .value
                .update { false }
            this@ListSearchFavoriteFragment.requireActivity().onBackPressed()
        },
    ) {
        // Reading these values through State makes the lambda recompose whenever a flow emits, so
        // the header and list always show the latest values.
        val displayMode = viewModel.navigator
            .input
            .flow
            .collectAsState()
        // stores is collected with an explicit initial value, so ShopList receives null until the
        // first emission arrives.
        val responseState = viewModel.navigator
            .navigation
            .stores
            .collectAsState(initial = null)
        // The other three collections take no initial value because their flows already hold a
        // current value.
        val storeListState = viewModel.navigator
            .navigation
            .query
            .storeListFlow
            .store
            .collectAsState()
        val searchCondition = viewModel.navigator
            .navigation
            .selectedIds
            .flow
            .collectAsState()
        // This is the counterpart of onBack: it sets the filter-sheet flag to true, while back
        // sets it to false before handing the press to the activity.
        val onClickOpenCondition: () -> Unit = {
            viewModel.navigator
                .navigation
                .filterSheetVisible
                .flow
                .value
                .update { true }
        }

        // 一覧
        ShopList(
            storeList = responseState,
            navDetail = { storeId ->
                SearchFavoriteFragmentDirections.Companion.actionToDetailSearchFavorite(storeId = storeId)
                    .navigateFromFragment(this@ListSearchFavoriteFragment)
            },
            header = {
                SearchFilterBar(
                    searchType = SearchType.Favorite,
                    searchText = displayMode.value,
                    storeListEntity = storeListState.value,
                    selectedIdsEntity = searchCondition.value,
                    filterClickAction = {
                        SearchFavoriteFragmentDirections.Companion.actionWithoutArguments()
                            .navigateFromFragment(this@ListSearchFavoriteFragment)
                    },
                    toggleNeedTrueFilter = onClickOpenCondition,
                    onSearch = {
                        viewModel.navigator
                            .navigation
                            .executeSearch()
                    },
                )
            },
        )
    }
}
