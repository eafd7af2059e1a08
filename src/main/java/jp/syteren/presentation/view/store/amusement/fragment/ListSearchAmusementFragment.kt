package jp.syteren.presentation.view.store.amusement.fragment

import amusement.AmusementSearchViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import composehost.createComposeView
import jp.syteren.domain.entity.store.core.type.SearchType
import app.nav.amusement.SearchAmusementFragmentDirections
import navigation.navigateFromFragment
import app.navigation.popup.PopUpNavigationProvider
import storeui.SearchFilterBar
import storeui.StoreList
import style.ComposeStyle
import viewmodel.ViewModelSupport

class ListSearchAmusementFragment : Fragment() {

    /**
     * Activity-scoped, so the search text, category filter and results are the same instance the
     * detail screen reads.
     */
    private val viewModel: AmusementSearchViewModel by activityViewModels {
        ViewModelSupport.ViewModelFactory {
            AmusementSearchViewModel(
                requireActivity().application,
                PopUpNavigationProvider,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The input-source flag is reset before the activity handles back, so it is not left true
        // after leaving.
        return createComposeView(
            ComposeStyle,
            true,
            onBack = {
                viewModel.storeSearch
                    .useCase
                    .inputState
                    .inputSourceState
                    .value.update { false }
                requireActivity().onBackPressed()
            },
        ) {
            val searchText = viewModel.storeSearch.useCase.searchInput.searchText.collectAsState()
            // This holds null until filteredStoreList first emits, and StoreList receives that
            // null.
            val filteredList = viewModel.storeSearch.useCase.filteredStoreList.collectAsState(null)
            val appliedIds = viewModel.storeSearch.useCase.categoryFilter.appliedIds.collectAsState()
            // Sets the flag that both back handlers clear to false.
            val onCategoryAll: () -> Unit = {
                viewModel.storeSearch.useCase.inputState.inputSourceState.value.update { true }
            }
            StoreList(
                filteredList,
                {
                    SearchAmusementFragmentDirections.navigateToStore(it)
                        .navigateFromFragment(this@ListSearchAmusementFragment)
                },
            ) {
                SearchFilterBar(
                    searchType = SearchType.Amusement,
                    searchText = searchText.value,
                    appliedStoreCategoryIds = appliedIds.value,
                    onCategoryAll = onCategoryAll,
                )
            }
        }
    }
}
