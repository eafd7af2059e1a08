package jp.syteren.presentation.view.store.favorite.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dh.ViewTypeRegistry
import di.FavoriteSearchViewModel
import app.favorite.navigation.SearchFavoriteFragmentDirections
import app.ui.popup.PopUpNavigatorFactory
import jp.syteren.domain.entity.store.core.type.SearchType
import store.ui.SearchFilterBar
import store.ui.StoreList
import app.coupon.ui2.createComposeView
import app.navigation.compose.navigateFromFragment
import th.ViewModelFactory

/**
 * お気に入りで検索したときの店舗一覧
 */
class ListSearchFavoriteFragment : Fragment() {
    // Shared with the activity so the search state survives between screens
    private val viewModel: FavoriteSearchViewModel by activityViewModels {
        // The factory runs only when the activity has no FavoriteSearchViewModel yet; otherwise
        // the existing instance and its search state are reused.
        ViewModelFactory.Creator {
            // The application is passed, not the activity, because the view model can outlive an
            // activity instance across configuration changes.
            FavoriteSearchViewModel(requireActivity().application, PopUpNavigatorFactory)
        }
    }

    /**
     * Called to do initial creation of a fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading here rather than in onCreateView runs it once per fragment instance, so
        // rebuilding the view after returning from a store page does not reload.
        viewModel.favoriteSearch.searchStore.load()
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(
        fragment = this,
        registry = ViewTypeRegistry,
        isEnableBackStackHandling = true,
        title = null,
        onClickBack = {
            viewModel.favoriteSearch
                .searchStore
                .dialogVisibility
                .state
                .value
                .update { false }
            this@ListSearchFavoriteFragment.requireActivity().onBackPressed()
        },
    ) {
        val displayMode = viewModel.favoriteSearch
            .searchStore
            .displayMode
            .current
            .collectAsState()
        // Unlike the other states, this one needs an explicit initial value, so StoreList receives
        // null until the first emission.
        val responseState = viewModel.favoriteSearch
            .searchStore
            .response
            .collectAsState(initial = null)
        val storeListState = viewModel.favoriteSearch
            .searchStore
            .query
            .result
            .storeList
            .flow
            .collectAsState()
        val searchCondition = viewModel.favoriteSearch
            .searchStore
            .searchCondition
            .state
            .collectAsState()
        // The back handler resets this flag to false before leaving, so the activity-scoped state
        // does not reopen the dialog on return.
        val onClickOpenCondition: () -> Unit = {
            viewModel.favoriteSearch
                .searchStore
                .dialogVisibility
                .state
                .value
                .update { true }
        }

        // 一覧
        StoreList(
            response = responseState,
            onClickNavStoreInfo = { storeId ->
                SearchFavoriteFragmentDirections.Companion.navigateToStore(storeId = storeId)
                    .navigateFromFragment(this@ListSearchFavoriteFragment)
            },
            content = {
                SearchFilterBar(
                    type = SearchType.Favorite,
                    displayMode = displayMode.value,
                    response = storeListState.value,
                    searchCondition = searchCondition.value,
                    onClickChangeDisplayMode = {
                        SearchFavoriteFragmentDirections.Companion.actionFavorite()
                            .navigateFromFragment(this@ListSearchFavoriteFragment)
                    },
                    onClickOpenCondition = onClickOpenCondition,
                    onClickNavSearch = {
                        viewModel.favoriteSearch
                            .searchStore
                            .resetSearch()
                    },
                )
            },
        )
    }
}
