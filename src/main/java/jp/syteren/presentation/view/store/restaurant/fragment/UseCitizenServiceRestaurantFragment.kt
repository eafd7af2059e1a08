/*
 * Feeds the base citizen-service screen with restaurant data: a store id from navigation
 * arguments, a store-detail flow, a per-store control type and a callback that opens the main
 * activity with a control type. The flow is built lazily from an activity-scoped view model's
 * navigator query, so the arguments and the query are read only at first use.
 */
package jp.syteren.presentation.view.store.restaurant.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

import app.storedetail.AbstractUseCitizenServiceFragment

import viewmodel.ListSearchRestaurantViewModel

import app.restaurant.navigation.UseCitizenServiceRestaurantDirections
import app.restaurant.navigation.UseCitizenServiceRestaurantFragmentArgs

import app.popup.ActivityActionProvider

import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType

import kotlinx.coroutines.flow.StateFlow

import app.state.UiState

import navigation.navigateFromFragment

import viewmodel.BaseViewModel

class UseCitizenServiceRestaurantFragment : AbstractUseCitizenServiceFragment() {

    private val viewModel: ListSearchRestaurantViewModel by activityViewModels {
        BaseViewModel.Factory {
            ListSearchRestaurantViewModel(requireActivity().application, ActivityActionProvider)
        }
    }

    /**
     * The nested navArgs delegate is read once, and later accesses return the cached id.
     */
    private val storeId: Int by lazy {
        val args: UseCitizenServiceRestaurantFragmentArgs by navArgs()
        args.storeId
    }

    private val controlCallback: (MainActivityControlType) -> Unit = {
        navigateFromFragment(
            directions = UseCitizenServiceRestaurantDirections.toMainActivity(control = it),
            this
        )
    }
    override fun getControlCallback() = controlCallback

    private val detailFlow: StateFlow<UiState<StoreDetail>> by lazy {
        viewModel.navigator.navigation.get().query.queryStoreDetail(storeId).store
    }
    override fun getStoreDetailFlow() = detailFlow

    /**
     * Looks up the storeId that is passed in, which shadows the property, rather than the
     * navigation argument.
     */
    override fun getControlType(storeId: Int): MainActivityControlType? {
        return viewModel.navigator.navigation.consumeAcquiredStamp(storeId)
    }
}
