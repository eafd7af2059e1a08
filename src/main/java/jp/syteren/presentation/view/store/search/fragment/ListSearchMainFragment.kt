/*
 * Shows the store search results as a Compose list with a filter bar in its header. The view model
 * is built with the search text from the navigation arguments, and it supplies the search input,
 * the selected category ids and the store list. When the screen resumes with a store id, it goes
 * straight to that store's detail screen. Tapping a store opens its detail screen. The filter
 * button and the back action set the filter sheet visibility flag.
 */
package jp.syteren.presentation.view.store.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import store.ui.SearchFilterBar
import store.ui.ShopList
import jp.syteren.domain.entity.store.core.type.SearchType
import app.nav.args.ActionSearchMainDirections
import app.nav.args.ListSearchMainArgs
import lh.NavigationHolder
import jp.co.my.sunshine.city.R
import navigation.navigateFromFragment
import app.ui.search.SearchViewModel
import app.coupon.ui2.createComposeView
import viewmodel.BaseViewModel

public class ListSearchMainFragment : Fragment() {

    private val navArgs: ListSearchMainArgs by navArgs()

    /**
     * The factory runs lazily on first access to viewModel, so navArgs is read only then, once the
     * fragment has its arguments.
     */
    private val viewModel: SearchViewModel by viewModels {
        BaseViewModel.Factory {
            SearchViewModel(
                requireActivity().application,
                NavigationHolder,
                navArgs.inputtedSearchText,
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // -1 means no store was handed over; otherwise open its detail and drop this screen
        navArgs.storeId.takeIf { it != -1 }?.let {
            val action =
                ActionSearchMainDirections.toDetailSearchMain(it)
            // Pops the back stack up to and including the search_main destination, so this
            // onResume check does not fire again on a return.
            findNavController().navigate(
                action, NavOptions.Builder()
                    .setPopUpTo(R.id.search_main, true)
                    .build()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createComposeView(
        true,
        R.string.search_main,
        onBack = {
            viewModel.navigator.navigation.filterSheetVisible.flow.value.update { false }
            requireActivity().onBackPressed()
        },
    ) {
        val searchText by viewModel.navigator.input.flow.collectAsState()
        // Stays null until the flow first emits. It is passed as a State object, not unwrapped, so
        // ShopList reads the current value itself.
        val stores = viewModel.navigator.navigation.stores.collectAsState(null)
        val categories by viewModel.navigator.navigation.selectedIds.flow.collectAsState()
        val onFilterClick: () -> Unit = {
            viewModel.navigator.navigation.filterSheetVisible.flow.value.update { true }
        }

        ShopList(
            stores,
            { selectedStoreId ->
                ActionSearchMainDirections.toDetailSearchMain(
                    selectedStoreId,
                ).navigateFromFragment(this@ListSearchMainFragment)
            },
        ) {
            // The filter bar is the content slot handed to ShopList. Its toggleNeedTrueFilter
            // action does nothing on this screen.
            SearchFilterBar(
                SearchType.SearchMain,
                searchText,
                categories,
                filterClickAction = onFilterClick,
                toggleNeedTrueFilter = {},
            )
        }
    }
}
