/*
 * Shows a store list in citizen mode as a Compose view inside a fragment. The view model is scoped
 * to the activity, so its navigator state is shared with other fragments of that activity, and
 * onCreate initializes that state before onCreateView reads its flows. The composed screen
 * collects the search text, stores, selected ids and store-list flows, passes them to ShopList and
 * SearchFilterBar, and sends taps to the detail and selection screens through
 * SearchFavoriteFragmentDirections.
 */
package jp.syteren.presentation.view.store.citizen.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import jp.syteren.domain.entity.store.core.type.SearchType
import navigation.navigateFromFragment
import app.coupon.ui2.createComposeView
import jp.co.my.sunshine.city.R
import app.store.search.CitizenSearchViewModel
import store.ui.ShopList
import store.ui.SearchFilterBar
import lh.NavigationHolder
import app.navigation6.SearchFavoriteFragmentDirections
import viewmodel.BaseViewModel

/**
 * 店舗一覧画面：市民モード
 */
class ListSearchCitizenFragment : Fragment() {
    /**
     * Built from the activity's application and NavigationHolder, and reused by every fragment of
     * the same activity that asks for it.
     */
    private val viewModel: CitizenSearchViewModel by activityViewModels {
        BaseViewModel.Factory {
            CitizenSearchViewModel(requireActivity().application, NavigationHolder)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each fragment creation, before any flow below is collected.
        viewModel.navigator.navigation.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(
            true,
            R.string.citizenList,
            onBack = {
                viewModel.navigator.navigation.filterSheetVisible.flow.value.update {
                    false
                }
                requireActivity().onBackPressed()
            }
        ) {
            val citizenState = viewModel.navigator.input.flow.collectAsState()
            // Holds null until the stores flow emits, so ShopList must accept a missing list.
            val state = viewModel.navigator.navigation.stores.collectAsState(null)
            val flow = viewModel.navigator.navigation.query.storeListFlow.store
                .collectAsState()
            val ids = viewModel.navigator.navigation.selectedIds.flow
                .collectAsState()
            // Shows the filter sheet by setting its visibility flag to true.
            val onClearFilter = {
                viewModel.navigator.navigation.filterSheetVisible.flow.value.update {
                    true
                }
            }
            ShopList(
                storeList = state,
                navDetail = {
                    SearchFavoriteFragmentDirections.toDetailSearchCitizen(
                        storeId = it
                    ).navigateFromFragment(this@ListSearchCitizenFragment)
                },
                header = {
                    SearchFilterBar(
                        searchType = SearchType.Citizen,
                        searchText = citizenState.value,
                        selectedIdsEntity = ids.value,
                        storeListEntity = flow.value,
                        filterClickAction = {
                            SearchFavoriteFragmentDirections.toSelectSearchCitizen()
                                .navigateFromFragment(this@ListSearchCitizenFragment)
                        },
                        toggleNeedTrueFilter = onClearFilter,
                        onSearch = {
                            viewModel.navigator.navigation.executeSearch()
                        },
                    )
                }
            )
        }
    }
}
