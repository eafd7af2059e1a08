package jp.syteren.presentation.view.store.favorite.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.favorite.navigation.UseCitizenServiceFavoriteFragmentArgs
import app.favorite.navigation.UseCitizenServiceFavoriteFragmentDirections
import app.ui.popup.PopUpNavigatorFactory
import favoriteviewmodel.StoreDetailViewModel
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.b0_2
import navigation.navigateFromFragment
import app.state.UiState
import app.storedetail.AbstractUseCitizenServiceFragment
import viewmodel.ViewModelFactory

class UseCitizenServiceFavoriteFragment : AbstractUseCitizenServiceFragment() {

    /**
     * Scoped to the activity, so fragments of the same activity share one instance; the factory
     * runs only when none exists yet.
     */
    private val viewModel: StoreDetailViewModel by activityViewModels {
        ViewModelFactory.LambdaFactory {
            StoreDetailViewModel(requireActivity().application, PopUpNavigatorFactory)
        }
    }

    // 店ID
    private val storeId: Int by lazy {
        // Read once on first access; the navigation arguments must carry storeId by then.
        val args: UseCitizenServiceFavoriteFragmentArgs by navArgs()
        args.storeId
    }
    // コントロール操作時の画面遷移
    override val controlCallback: (MainActivityControlType) -> Unit = {
        navigateFromFragment(
            UseCitizenServiceFavoriteFragmentDirections.navigateToControl(it),
            this
        )
    }


    // 店情報取得
    override val storeDetailFlow: b0_2<UiState<StoreDetail>> by lazy {
        viewModel
            .useCase
            .query
            .storeDetail
            .forStore(storeId)
            .flow
    }

    /**
     * Uses the storeId passed in, not this fragment's own storeId.
     */
    override fun getControlType(storeId: Int): MainActivityControlType =
        viewModel.useCase.core.controlType(storeId)
}
