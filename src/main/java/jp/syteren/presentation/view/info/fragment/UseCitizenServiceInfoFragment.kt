package jp.syteren.presentation.view.info.fragment

import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.citizenservice.UseCitizenServiceInfoFragmentArgs
import app.citizenservice.UseCitizenServiceInfoFragmentDirections
import factory.ViewModelFactory
import app.ui.args.ActionIds
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.StateFlow
import navigation.navigateFromFragment
import navigator.UseCitizenServiceNavigator
import app.state.UiState
import app.storedetail.AbstractUseCitizenServiceFragment
import viewmodel.UseCitizenServiceViewModel

class UseCitizenServiceInfoFragment : AbstractUseCitizenServiceFragment() {

    private val args by navArgs<UseCitizenServiceInfoFragmentArgs>()
    /**
     * Scoped to the nav graph, so destinations in that graph share one instance. The factory
     * lambda runs only when no instance exists yet, so the isPickup given to the navigator comes
     * from whichever fragment first creates it.
     */
    private val viewModel: UseCitizenServiceViewModel by navGraphViewModels(ActionIds.navGraphId) {
        ViewModelFactory.FromLambda {
            UseCitizenServiceViewModel(
                requireActivity().application,
                UseCitizenServiceNavigator(args.isPickup)
            )
        }
    }

    override fun controlType(storeId: Int): MainActivityControlType =
        viewModel.useCase.storeControl.useCitizenService(args.storeId)

    override val controlCallback: (MainActivityControlType) -> Unit = {
        navigateFromFragment(UseCitizenServiceInfoFragmentDirections.factory(it), this)
    }

    /**
     * Lazy so viewModel and args are first read after the fragment is attached to its nav back
     * stack entry.
     */
    override val storeDetailFlow: StateFlow<UiState<StoreDetail>> by lazy {
        viewModel.useCase.navigatorFactory.storeRepository().findStore(args.storeId).stateFlow
    }
}
