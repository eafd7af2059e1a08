/*
 * Supplies the abstract citizen-service screen with its store-detail data, a navigation callback
 * for control events and a control-type lookup, all taken from an activity-scoped
 * StoreFavoriteViewModel. The store id is read lazily from navigation arguments. The detail query
 * then runs only when the flow is first requested, and every later request reuses that same
 * StateFlow.
 */
package jp.syteren.presentation.view.store.favorite.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.favorite.navigation.UseCitizenServiceFavoriteFragmentArgs
import app.favorite.navigation.UseCitizenServiceFavoriteFragmentDirections
import app.ui.popup.PopUpNavigatorFactory
import di.StoreFavoriteViewModel
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.StateFlow
import navigation.navigateFromFragment
import app.state.UiState
import app.storedetail.AbstractUseCitizenServiceFragment
import viewmodel.BaseViewModel

class UseCitizenServiceFavoriteFragment : AbstractUseCitizenServiceFragment() {

    /**
     * activityViewModels shares one instance with the other fragments of the same activity. The
     * factory lambda runs only when no instance exists yet.
     */
    private val viewModel: StoreFavoriteViewModel by activityViewModels {
        BaseViewModel.Factory {
            StoreFavoriteViewModel(requireActivity().application, PopUpNavigatorFactory)
        }
    }

    // 店ID
    private val storeId: Int by lazy {
        // The navArgs delegate is resolved inside lazy, so the arguments are read only on the
        // first access of storeId.
        val args: UseCitizenServiceFavoriteFragmentArgs by navArgs()
        args.storeId
    }
    // コントロール操作時の画面遷移
    override fun getControlCallback() = onControl
    /**
     * Each control type passed in becomes an argument of the action to the main activity.
     */
    private val onControl: (MainActivityControlType) -> Unit = {
        navigateFromFragment(
            UseCitizenServiceFavoriteFragmentDirections.actionToNavMainActivity(it),
            this
        )
    }


    // 店情報取得
    private val detailFlow: StateFlow<UiState<StoreDetail>> by lazy {
        // Because this is lazy, queryStoreDetail runs once per fragment instance with the argument
        // store id, and its store flow is cached.
        viewModel
            .navigator
            .navigation
            .get()
            .query
            .queryStoreDetail(storeId)
            .store
    }
    override fun getStoreDetailFlow() = detailFlow

    /**
     * The id comes from the caller and is passed through as given, and a null result means there
     * is no control type.
     */
    override fun getControlType(storeId: Int): MainActivityControlType? =
        viewModel.navigator.navigation.consumeAcquiredStamp(storeId)
}
