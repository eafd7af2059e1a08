/*
 * Shows the amusement store list as a Compose view, with a search filter bar placed above the
 * shops. It reads the search text, the filtered stores and the selected filter ids from the
 * activity-scoped AmusementSearchViewModel that the detail screen also uses, so this state is kept
 * when the user goes to a detail and back. Tapping a shop opens the detail screen. The filter
 * bar's category-all callback opens the filter sheet.
 */
package jp.syteren.presentation.view.store.amusement.fragment

import amusement.AmusementSearchViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.coupon.ui2.createComposeView
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.store.core.type.SearchType
import app.nav.amusement.SearchAmusementFragmentDirections
import navigation.navigateFromFragment
import app.navigation.popup.PopUpNavigationProvider
import store.ui.SearchFilterBar
import store.ui.ShopList
import viewmodel.BaseViewModel

class ListSearchAmusementFragment : Fragment() {

    private val viewModel: AmusementSearchViewModel by activityViewModels {
        BaseViewModel.Factory {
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
        // The back handler clears the filter-sheet flag before it hands control to the activity.
        // The detail screen does the same in beforeBackPressed.
        return createComposeView(
            true,
            R.string.amusementOtherList,
            onBack = {
                viewModel.navigator
                    .navigation
                    .filterSheetVisible
                    .flow
                    .value.update { false }
                requireActivity().onBackPressed()
            },
        ) {
            val searchText = viewModel.navigator.input.flow.collectAsState()
            // The initial value is null, so ShopList gets null until the stores flow emits its
            // first list.
            val filteredList = viewModel.navigator.navigation.stores.collectAsState(null)
            val appliedIds = viewModel.navigator.navigation.selectedIds.flow.collectAsState()
            // Setting the flag to true opens the filter sheet. The back handler and the detail
            // screen set it back to false.
            val onCategoryAll: () -> Unit = {
                viewModel.navigator.navigation.filterSheetVisible.flow.value.update { true }
            }
            ShopList(
                filteredList,
                {
                    // Inside the Compose lambda, a plain this does not refer to the fragment, so
                    // the labelled this is needed to reach it.
                    SearchAmusementFragmentDirections.toDetailSearch(it)
                        .navigateFromFragment(this@ListSearchAmusementFragment)
                },
            ) {
                SearchFilterBar(
                    searchType = SearchType.Amusement,
                    searchText = searchText.value,
                    selectedIdsEntity = appliedIds.value,
                    toggleNeedTrueFilter = onCategoryAll,
                )
            }
        }
    }
}
