/*
 * Fills in the hooks of AbstractUseCitizenServiceFragment for a store reached from the info
 * section. The store id and pickup flag come from navigation arguments. A view model shared across
 * the nav graph supplies the store detail flow and the control type. The callback forwards a
 * control type to the main activity.
 */
package jp.syteren.presentation.view.info.fragment

import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.citizenservice.UseCitizenServiceInfoFragmentArgs
import app.citizenservice.UseCitizenServiceInfoFragmentDirections
import viewmodel.BaseViewModel
import app.ui.args.ActionIds
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.StateFlow
import navigation.navigateFromFragment
import dependency.InfoDependency
import app.state.UiState
import app.storedetail.AbstractUseCitizenServiceFragment
import viewmodel.InfoViewModel

class UseCitizenServiceInfoFragment : AbstractUseCitizenServiceFragment() {

    private val args by navArgs<UseCitizenServiceInfoFragmentArgs>()
    /**
     * Scoped to the navigation graph, so fragments in that graph share one instance. The factory
     * runs only when none exists yet, so the pickup flag comes from whichever fragment created it
     * first.
     */
    private val viewModel: InfoViewModel by navGraphViewModels(ActionIds.navGraphId) {
        BaseViewModel.Factory {
            InfoViewModel(
                requireActivity().application,
                InfoDependency(args.isPickup)
            )
        }
    }

    override fun getControlType(storeId: Int): MainActivityControlType? =
        viewModel.infoUseCase.navigationHelper.consumeAcquiredStamp(args.storeId)

    override fun getControlCallback() = controlCallback
    private val controlCallback: (MainActivityControlType) -> Unit = {
        navigateFromFragment(UseCitizenServiceInfoFragmentDirections.actionToMainActivity(it), this)
    }

    override fun getStoreDetailFlow() = detailFlow
    /**
     * Built on first access and then reused, so each getStoreDetailFlow call returns the same flow
     * for the argument store.
     */
    private val detailFlow: StateFlow<UiState<StoreDetail>> by lazy {
        viewModel.infoUseCase.navigationHelper.get().query.queryStoreDetail(args.storeId).store
    }
}
