/*
 * Supplies the store detail screen reached from search with its data and navigation hooks, all
 * taken from a SearchViewModel shared at activity scope. The store ID from the navigation
 * arguments keys both the detail query and the control-type lookup. The base fragment pulls the
 * detail flow, the control callback and the control type through the three overrides.
 */
package jp.syteren.presentation.view.store.search.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.StateFlow
import lh.NavigationHolder
import navigation.navigateFromFragment
import app.ui.search.SearchViewModel
import app.nav.args.UseCitizenServiceSearchArgs
import app.nav.args.UseCitizenServiceSearchDirections
import app.state.UiState
import app.storedetail.AbstractUseCitizenServiceFragment
import viewmodel.BaseViewModel

class UseCitizenServiceSearchFragment : AbstractUseCitizenServiceFragment() {

    /** 店舗ID */
    private val storeId: Int by lazy {
        // Lazy, so the navigation arguments are read on first access rather than when the fragment
        // is constructed.
        navArgs<UseCitizenServiceSearchArgs>().value.storeId
    }

    /** 検索view model */
    private val searchViewModel: SearchViewModel by activityViewModels {
        // activityViewModels scopes the instance to the host activity, so fragments in that
        // activity share one SearchViewModel, and the factory runs only when none exists yet.
        BaseViewModel.Factory {
            SearchViewModel(requireActivity().application, NavigationHolder)
        }
    }

    private val detailFlow: StateFlow<UiState<StoreDetail>> by lazy {
        // The query is read once, on first access; later getStoreDetailFlow calls return that same
        // flow.
        searchViewModel.navigator.navigation.get().query.queryStoreDetail(storeId).store
    }

    /**
     * Each call opens the main activity with the given control type as its navigation argument.
     */
    private val controlCallback: (MainActivityControlType) -> Unit = {
        UseCitizenServiceSearchDirections.toNavMainActivity(it).navigateFromFragment(this)
    }

    override fun getStoreDetailFlow(): StateFlow<UiState<StoreDetail>> {
        return detailFlow
    }

    override fun getControlCallback(): (MainActivityControlType) -> Unit {
        return controlCallback
    }

    override fun getControlType(storeId: Int): MainActivityControlType? {
        // Nullable, so the base class must handle a store ID for which the navigation object
        // returns no control type.
        return searchViewModel.navigator.navigation.consumeAcquiredStamp(storeId)
    }

}
