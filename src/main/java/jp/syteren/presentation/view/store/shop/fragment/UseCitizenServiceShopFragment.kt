package jp.syteren.presentation.view.store.shop.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.directions.UseCitizenServiceShopDirections
import app.directions.UseCitizenServiceShopFragmentArgs
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.b0_2
import navigation.navigateFromFragment
import provider.DefaultApiProvider
import search.ShopSearchViewModel
import app.state.UiState
import app.storedetail.AbstractUseCitizenServiceFragment
import viewmodel.ViewModels

class UseCitizenServiceShopFragment : AbstractUseCitizenServiceFragment() {
    /**
     * Scoped to the activity, so every fragment of that activity shares one ShopSearchViewModel;
     * the factory runs only when none exists yet.
     */
    private val viewModel: ShopSearchViewModel by activityViewModels {
        ViewModels.Factory {
            ShopSearchViewModel(requireActivity().application, DefaultApiProvider)
        }
    }
    /**
     * Lazy so the navigation arguments are read on first use, not while the fragment is being
     * constructed.
     */
    private val storeId by lazy { navArgs<UseCitizenServiceShopFragmentArgs>().value.storeId }

    override fun getControlType(storeId: Int): MainActivityControlType =
        viewModel.useCase().navigation().controlType(storeId = storeId)

    /**
     * Built once on first access, so every collector gets the same flow.
     */
    override val storeDetailFlow: b0_2<UiState<StoreDetail>> by lazy {
        viewModel.useCase().query().store()
            .detail(storeId = storeId)
            .flow()
    }

    /**
     * Each control type picks its own destination through the directions factory.
     */
    override val controlCallback: (MainActivityControlType) -> Unit =  { type ->
        navigateFromFragment(
            directions = UseCitizenServiceShopDirections.factory(type),
            source = this,
        )
    }
}
