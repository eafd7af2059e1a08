/*
 * Supplies the three hooks of AbstractUseCitizenServiceFragment for one shop: the store-detail
 * flow, the control type for a store id, and the navigation callback for a control type. All three
 * go through an activity-scoped ShopSearchViewModel, which other fragments of the same activity
 * also get. The store id comes from the navigation arguments.
 */
package jp.syteren.presentation.view.store.shop.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.directions.UseCitizenServiceShopDirections
import app.directions.UseCitizenServiceShopFragmentArgs
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.StateFlow
import navigation.navigateFromFragment
import shopdi.ShopDependencies
import search.ShopSearchViewModel
import app.state.UiState
import app.storedetail.AbstractUseCitizenServiceFragment
import viewmodel.BaseViewModel

class UseCitizenServiceShopFragment : AbstractUseCitizenServiceFragment() {
    /**
     * The factory runs only when the activity has no ShopSearchViewModel yet, and later fragments
     * reuse the existing instance.
     */
    private val viewModel: ShopSearchViewModel by activityViewModels {
        BaseViewModel.Factory {
            ShopSearchViewModel(requireActivity().application, ShopDependencies)
        }
    }
    /**
     * Lazy, so the navigation arguments are read on first use instead of when the fragment is
     * constructed.
     */
    private val storeId by lazy { navArgs<UseCitizenServiceShopFragmentArgs>().value.storeId }

    /**
     * Uses the id passed in by the caller, not this fragment's storeId.
     */
    override fun getControlType(storeId: Int): MainActivityControlType? =
        viewModel.navigator.navigation.consumeAcquiredStamp(storeId = storeId)

    /**
     * Built once on first access and then cached, so every getStoreDetailFlow call returns the
     * same StateFlow.
     */
    private val detailFlow: StateFlow<UiState<StoreDetail>> by lazy {
        viewModel.navigator.navigation.get().query
            .queryStoreDetail(storeId = storeId)
            .store
    }
    override fun getStoreDetailFlow() = detailFlow

    /**
     * Kept in a field so getControlCallback returns the same lambda instance every time.
     */
    private val controlCallback: (MainActivityControlType) -> Unit =  { type ->
        navigateFromFragment(
            directions = UseCitizenServiceShopDirections.create(type),
            fragment = this,
        )
    }
    override fun getControlCallback() = controlCallback
}
