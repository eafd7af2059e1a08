/*
 * Supplies store detail state and main-activity navigation to the citizen service base screen for
 * one store. The view model is scoped to the activity, so fragments in the same activity share it.
 * The store id from the navigation arguments feeds a store-detail query built once, and its
 * StateFlow is cached. Control types for acquired stamps are fetched from the same navigator on
 * each call.
 */
package jp.syteren.presentation.view.store.amusement.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import amusement.AmusementSearchViewModel
import app.nav.amusement.UseCitizenServiceAmusementDirections
import app.nav.amusement.UseCitizenServiceAmusementFragmentArgs
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.StateFlow
import navigation.navigateFromFragment
import app.navigation.popup.PopUpNavigationProvider
import app.state.UiState
import app.storedetail.AbstractUseCitizenServiceFragment
import viewmodel.BaseViewModel

class UseCitizenServiceAmusementFragment : AbstractUseCitizenServiceFragment() {
    /**
     * The factory runs only when the activity has no AmusementSearchViewModel yet; otherwise the
     * existing one is reused.
     */
    private val viewModel: AmusementSearchViewModel by activityViewModels {
        BaseViewModel.Factory {
            AmusementSearchViewModel(requireActivity().application, PopUpNavigationProvider)
        }
    }
    private val storeIdValue: Int by lazy {
        val args: UseCitizenServiceAmusementFragmentArgs by navArgs()
        args.storeId
    }
    /**
     * Lazy, so the query is issued once, on the first getStoreDetailFlow call, and later calls
     * return the same flow.
     */
    private val detailFlow: StateFlow<UiState<StoreDetail>> by lazy {
        viewModel.navigator.navigation.get().query.queryStoreDetail(storeIdValue).store
    }

    private val controlAction: (MainActivityControlType) -> Unit = { control ->
        navigateFromFragment(
            UseCitizenServiceAmusementDirections.toMainActivity(control),
            this
        )
    }
    override fun getControlCallback(): (MainActivityControlType) -> Unit = controlAction
    override fun getStoreDetailFlow(): StateFlow<UiState<StoreDetail>> = detailFlow
    /**
     * Unlike the detail flow, this is not cached: each call goes to the navigator again, and a
     * null result means no control type.
     */
    override fun getControlType(storeId: Int): MainActivityControlType? = viewModel.navigator.navigation.consumeAcquiredStamp(storeId)
}
