package jp.syteren.presentation.view.stamp.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

import base.BaseViewModel

import di.RepositoryProvider

import jp.syteren.domain.entity.core.type.MainActivityControlType

import navigation.navigateFromFragment

import repository.Repositories

import qg.StampGiftUseCitizenServiceDirections
import qg.StampGiftUseCitizenServiceFragmentArgs

import app.storedetail.AbstractUseCitizenServiceFragment

import navigation3.NavigationViewModel

class StampGiftUseCitizenServiceFragment : AbstractUseCitizenServiceFragment() {

    // Shared with the activity; built from the application and the repository provider
    private val viewModel by activityViewModels<NavigationViewModel> {
        BaseViewModel.Factory {
            NavigationViewModel(requireActivity().application, RepositoryProvider as Repositories.Provider)
        }
    }

    /**
     * Deferred so the arguments are read only when the id is first needed.
     */
    private val storeId: Int by lazy {
        navArgs<StampGiftUseCitizenServiceFragmentArgs>().value.storeId
    }

    /**
     * Lazy so one flow is created per fragment instance and reused on every access.
     */
    override val storeDetailFlow by lazy {
        with(viewModel) {
            useCase().store().detail().find(storeId).flow()
        }
    }

    /**
     * Uses the passed id, which shadows the field, so callers decide which store is checked.
     */
    override fun getControlType(storeId: Int): MainActivityControlType =
        viewModel.useCase().navigation().controlType(storeId)

    override val controlCallback: (MainActivityControlType) -> Unit = {
        StampGiftUseCitizenServiceDirections.actionToMain(it).navigateFromFragment(this)
    }
}
