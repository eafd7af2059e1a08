package jp.syteren.presentation.view.store.amusement.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import citizenservice.UseCitizenServiceViewModel
import app.nav.amusement.UseCitizenServiceAmusementDirections
import app.nav.amusement.UseCitizenServiceAmusementFragmentArgs
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.b0_2
import navigator.navigateFromFragment
import app.navigation.popup.PopUpNavigationProvider
import app.state.UiState
import app.storedetail.AbstractUseCitizenServiceFragment
import app.nav.NavigationViewModel

class UseCitizenServiceAmusementFragment : AbstractUseCitizenServiceFragment() {
    /**
     * Scoped to the activity, so every fragment in that activity shares one instance. The factory
     * runs only when no instance exists yet.
     */
    private val viewModel: UseCitizenServiceViewModel by activityViewModels {
        NavigationViewModel.Factory {
            UseCitizenServiceViewModel(requireActivity().application, PopUpNavigationProvider)
        }
    }
    private val storeIdValue: Int by lazy {
        val args: UseCitizenServiceAmusementFragmentArgs by navArgs()
        args.storeId
    }
    /**
     * Built once per fragment for the store id from the arguments, so repeated calls to
     * getStoreDetailFlow return the same flow rather than starting a new lookup.
     */
    private val storeDetailFlow: b0_2<UiState<StoreDetail>> by lazy {
        viewModel.useCases().storeDetailCases().flows().storeDetailFlow(storeIdValue).asFlow()
    }

    private val controlAction: (MainActivityControlType) -> Unit = { control ->
        navigateFromFragment(
            UseCitizenServiceAmusementDirections.toMainControl(control),
            this
        )
    }
    override fun getControlCallback(): (MainActivityControlType) -> Unit = controlAction
    override fun getStoreDetailFlow(): b0_2<UiState<StoreDetail>> = storeDetailFlow
    /**
     * Uses the store id passed in by the caller, not storeIdValue from the arguments.
     */
    override fun getControlType(storeId: Int): MainActivityControlType = viewModel.useCases().controlTypes().controlType(storeId)
}
