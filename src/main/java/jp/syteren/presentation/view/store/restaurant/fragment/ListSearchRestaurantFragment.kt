/*
 * Shows a restaurant list screen as a Compose view inside a fragment, with its state held in a
 * view model shared with the hosting activity. The fragment initializes the navigation state in
 * onCreate, and the Compose content then reads the search text, stores, store-list entity and
 * selected category ids. These values go into ShopList, which has a SearchFilterBar as its header.
 * Tapping a shop opens its detail screen, the filter button follows the default action, and a
 * search calls executeSearch.
 */
package jp.syteren.presentation.view.store.restaurant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import app.coupon.ui2.createComposeView

import app.popup.ActivityActionProvider

import app.restaurant.navigation.RestaurantFragmentDirections

import jp.syteren.domain.entity.store.core.type.SearchType

import navigation.navigateFromFragment

import jp.co.my.sunshine.city.R

import store.ui.SearchFilterBar
import store.ui.ShopList

import viewmodel.ListSearchRestaurantViewModel

import viewmodel.BaseViewModel

class ListSearchRestaurantFragment: Fragment() {
    // Shared with the hosting activity
    private val viewModel by activityViewModels<ListSearchRestaurantViewModel> {
        // The factory builds the view model from the activity's application and
        // ActivityActionProvider; since it is activity-scoped, other fragments of the same
        // activity that request this type get the same instance.
        BaseViewModel.Factory {
            ListSearchRestaurantViewModel(requireActivity().application, ActivityActionProvider)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so the navigation state is initialized before the Compose
        // content starts collecting its flows.
        viewModel.navigator.navigation.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On back, the filter sheet is closed first, so the shared view model does not keep it
        // open when control returns to the activity.
        return createComposeView(
            true, R.string.restaurantFoodList,
            onBack = {
                viewModel.navigator.navigation.filterSheetVisible.flow.value.update { false }
                requireActivity().onBackPressed()
            }
        ) {
            val state = viewModel.navigator.input.flow.collectAsState()

            // The stores flow needs an explicit initial value, so ShopList receives null until the
            // first list is emitted.
            val storeList = viewModel.navigator.navigation.stores.collectAsState(null)

            val uiState = viewModel.navigator.navigation.query.storeListFlow.store.collectAsState()

            // The trailing Unit makes this lambda a () -> Unit, whatever update returns, so it
            // matches the toggleNeedTrueFilter parameter.
            val changeState = {
                viewModel.navigator.navigation.filterSheetVisible.flow.value.update { true }
                Unit
            }

            val categoryFilters = viewModel.navigator.navigation.selectedIds.flow.collectAsState()

            ShopList(
                storeList = storeList,
                navDetail = { id ->
                    RestaurantFragmentDirections.toDetailSearchRestaurant(id)
                        .navigateFromFragment(this@ListSearchRestaurantFragment)
                },
                header = {
                    SearchFilterBar(
                        searchType = SearchType.Restaurant,
                        searchText = state.value,
                        selectedIdsEntity = categoryFilters.value,
                        storeListEntity = uiState.value,
                        filterClickAction = {
                            RestaurantFragmentDirections.toDefaultAction()
                                .navigateFromFragment(this@ListSearchRestaurantFragment)
                        },
                        toggleNeedTrueFilter = changeState,
                        onSearch = { viewModel.navigator.navigation.executeSearch() }
                    )
                }
            )
        }
    }
}
