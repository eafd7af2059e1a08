package jp.syteren.presentation.view.store.restaurant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import composeview.createComposeView

import dependencies.AppDependencies

import app.restaurant.navigation.RestaurantFragmentDirections

import jp.syteren.domain.entity.store.core.type.SearchType

import navigation.navigateFromFragment

import resource.ResourceIds

import storeui.SearchFilterBar
import storeui.StoreList

import viewmodel.ListSearchRestaurantViewModel

import viewmodelfactory.ViewModelFactories

class ListSearchRestaurantFragment: Fragment() {
    // Shared with the hosting activity
    private val viewModel by activityViewModels<ListSearchRestaurantViewModel> {
        ViewModelFactories.Factory {
            ListSearchRestaurantViewModel(requireActivity().application, AppDependencies)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation, including recreation after a configuration change,
        // while the activity-scoped view model survives, so initialize may run more than once on
        // the same controller.
        viewModel.container.searchController.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(
            ResourceIds, true, false,
            onPopBackStack = {
                viewModel.container.searchController.searchActive.stateFlow.value.update { false }
                requireActivity().onBackPressed()
            }
        ) {
            val state = viewModel.container.searchController.keyword.inputFlow.collectAsState()

            // Starts as null until storeItems first emits, so StoreList receives null before any
            // list arrives.
            val storeList = viewModel.container.searchController.storeItems.collectAsState(null)

            val uiState = viewModel.container.searchController.repository.store
                .search.result.collectAsState()

            // The trailing Unit makes this lambda a () -> Unit, whatever update returns, so it
            // matches the changeState parameter.
            val changeState = {
                viewModel.container.searchController.searchActive.stateFlow.value.update { true }
                Unit
            }

            val categoryFilters = viewModel.container.searchController.categoryFilters.stateFlow.collectAsState()

            StoreList(
                stores = storeList,
                navigate = { id ->
                    RestaurantFragmentDirections.factory(id)
                        .navigateFromFragment(this@ListSearchRestaurantFragment)
                },
                header = {
                    SearchFilterBar(
                        type = SearchType.Restaurant,
                        state = state.value,
                        filters = categoryFilters.value,
                        uiState = uiState.value,
                        openCategoryFilter = {
                            RestaurantFragmentDirections.factoryCategoryFilter()
                                .navigateFromFragment(this@ListSearchRestaurantFragment)
                        },
                        changeState = changeState,
                        load = { viewModel.container.searchController.executeSearch() }
                    )
                }
            )
        }
    }
}
