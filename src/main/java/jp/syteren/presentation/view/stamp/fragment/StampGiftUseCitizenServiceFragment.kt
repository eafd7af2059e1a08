/*
 * Fills in the hooks of the citizen service use screen for the stamp gift flow. It reads the store
 * id from the navigation arguments and uses the activity-shared navigation view model both to
 * query that store's detail flow and to get a control type for a store. The control callback turns
 * a control type into navigation to the main activity.
 */
package jp.syteren.presentation.view.stamp.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

import viewmodel.BaseViewModel

import app.popup2.PopupFactory

import jp.syteren.domain.entity.core.type.MainActivityControlType

import navigation.navigateFromFragment


import qg.StampGiftUseCitizenServiceDirections
import qg.StampGiftUseCitizenServiceFragmentArgs

import app.storedetail.AbstractUseCitizenServiceFragment

import navigation3.NavigationViewModel

class StampGiftUseCitizenServiceFragment : AbstractUseCitizenServiceFragment() {

    // Shared with the activity; built from the application and the repository provider
    private val viewModel by activityViewModels<NavigationViewModel> {
        BaseViewModel.Factory {
            NavigationViewModel(requireActivity().application, PopupFactory)
        }
    }

    /**
     * navArgs is read lazily, on first use of storeId.
     */
    private val storeId: Int by lazy {
        navArgs<StampGiftUseCitizenServiceFragmentArgs>().value.storeId
    }

    override fun getStoreDetailFlow() = detailFlow
    /**
     * Lazy, so the store detail query runs once and every call to getStoreDetailFlow returns the
     * same flow.
     */
    private val detailFlow by lazy {
        with(viewModel) {
            useCase().navigation.get().query.queryStoreDetail(storeId).store
        }
    }

    /**
     * Uses the storeId parameter, not the field, and may return null.
     */
    override fun getControlType(storeId: Int): MainActivityControlType? =
        viewModel.useCase().navigation.consumeAcquiredStamp(storeId)

    override fun getControlCallback() = controlCallback
    private val controlCallback: (MainActivityControlType) -> Unit = {
        StampGiftUseCitizenServiceDirections.toMainActivity(it).navigateFromFragment(this)
    }
}
