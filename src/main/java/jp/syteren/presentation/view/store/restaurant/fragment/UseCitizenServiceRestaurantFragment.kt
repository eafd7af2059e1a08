package jp.syteren.presentation.view.store.restaurant.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

import app.storedetail.AbstractUseCitizenServiceFragment

import ei.CitizenServiceViewModel

import app.restaurant.navigation.UseCitizenServiceRestaurantDirections
import app.restaurant.navigation.UseCitizenServiceRestaurantFragmentArgs

import app.popup.ActivityActionProvider

import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType

import kotlinx.coroutines.flow.b0_2

import app.state.UiState

import app.navigation.compose.navigateFromFragment

import th.ViewModelFactories

/**
 * Two sources feed the base class: the store's detail state and a control type looked up per store
 * id.
 */
class UseCitizenServiceRestaurantFragment : AbstractUseCitizenServiceFragment() {

    /**
     * Scoped to the host activity, so fragments in the same activity share one instance. The
     * factory runs only when none exists yet.
     */
    private val viewModel: CitizenServiceViewModel by activityViewModels {
        ViewModelFactories.LambdaFactory {
            CitizenServiceViewModel(requireActivity().application, ActivityActionProvider)
        }
    }

    /**
     * Lazy because navigation arguments are readable only once the fragment has its arguments.
     * Reading them at construction would fail.
     */
    private val storeId: Int by lazy {
        val args: UseCitizenServiceRestaurantFragmentArgs by navArgs()
        args.storeId
    }

    override val controlCallback: (MainActivityControlType) -> Unit = {
        navigateFromFragment(
            direction = UseCitizenServiceRestaurantDirections.factory(controlType = it),
            this
        )
    }

    /**
     * Lazy so the fetch starts on first access and every later read gets the same flow instead of
     * starting a new fetch.
     */
    override val storeDetailFlow: b0_2<UiState<StoreDetail>> by lazy {
        viewModel.useCase.store.detail.fetch(storeId).state
    }

    override fun getControlType(storeId: Int): MainActivityControlType {
        return viewModel.useCase.control.controlTypeOf(storeId)
    }
}
