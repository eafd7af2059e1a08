/*
 * Supplies the store-specific pieces that the abstract citizen-service screen asks for: a state
 * flow of store details, a navigation callback and a control-type lookup. All three go through the
 * activity-scoped StoreDetailViewModel's navigation handler, using the store id from this
 * fragment's navigation arguments.
 */
package jp.syteren.presentation.view.coupon.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.ui.store.MainActivityDirections
import app.ui.store.UseCitizenServiceFragmentArgs
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.StateFlow
import navigation.navigateFromFragment
import app.state.UiState
import app.store.detail.StoreDetailViewModel
import app.storedetail.AbstractUseCitizenServiceFragment
import storenav.DefaultStoreNavigator
import viewmodel.BaseViewModel

class UseCitizenServiceFragment : AbstractUseCitizenServiceFragment() {
    private val viewModel: StoreDetailViewModel by activityViewModels {
        BaseViewModel.Factory {
            StoreDetailViewModel(requireActivity().application, DefaultStoreNavigator)
        }
    }

    /**
     * Resolved on first use, so the arguments are read only when the store-detail flow is first
     * requested.
     */
    private val storeId: Int by lazy {
        val args: UseCitizenServiceFragmentArgs by navArgs()
        args.storeId
    }

    /**
     * Lazy, so the query is issued once per fragment instance and every getStoreDetailFlow call
     * returns the same StateFlow.
     */
    private val storeDetailsFlow: StateFlow<UiState<StoreDetail>> by lazy {
        viewModel.navigationHandler.get().query.queryStoreDetail(storeId).store
    }
    override fun getStoreDetailFlow() = storeDetailsFlow

    override fun getControlCallback() = controlCallback
    /**
     * Each control type becomes a main-activity navigation action that starts from this fragment.
     */
    private val controlCallback: (MainActivityControlType) -> Unit = {
        MainActivityDirections.mainActivityAction(it).navigateFromFragment(this)
    }

    /**
     * The store id comes from the caller, not from this fragment's own arguments.
     */
    override fun getControlType(storeId: Int): MainActivityControlType? =
        viewModel.navigationHandler.consumeAcquiredStamp(storeId)
}
