package jp.syteren.presentation.view.store.search.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.navArgs
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.b0_2
import navigation.navigate
import app.ui.search.SearchViewModel
import searchdi.SearchDependencies
import app.nav.args.UseCitizenServiceSearchArgs
import app.nav.args.UseCitizenServiceSearchDirections
import app.state.UiState
import app.storedetail.AbstractUseCitizenServiceFragment
import viewmodel.ViewModelCreator

class UseCitizenServiceSearchFragment : AbstractUseCitizenServiceFragment() {

    /** 店舗ID */
    private val storeId: Int by lazy {
        // navArgs reads the fragment arguments, so this must not be touched before they are set;
        // lazy defers it to first use.
        navArgs<UseCitizenServiceSearchArgs>().value.storeId
    }

    /** 検索view model */
    private val searchViewModel: SearchViewModel by activityViewModels {
        // Scoped to the activity, so fragments in the same activity share one SearchViewModel.
        ViewModelCreator.Factory {
            SearchViewModel(requireActivity().application, SearchDependencies)
        }
    }

    private val storeDetailFlow: b0_2<UiState<StoreDetail>> by lazy {
        // fetchStore runs once, on first access; later getStoreDetailFlow calls return that same
        // flow.
        searchViewModel.searchUseCase()
            .store().storeDetail().fetchStore(storeId).detail
    }

    private val controlCallback: (MainActivityControlType) -> Unit = {
        UseCitizenServiceSearchDirections.moveControl(it).navigate(this)
    }

    override fun getStoreDetailFlow(): b0_2<UiState<StoreDetail>> {
        return storeDetailFlow
    }

    override fun getControlCallback(): (MainActivityControlType) -> Unit {
        return controlCallback
    }

    override fun getControlType(storeId: Int): MainActivityControlType {
        // Uses the passed-in storeId, not this fragment's own argument.
        return searchViewModel.searchUseCase().control().currentMoveScreen(storeId)
    }

}
