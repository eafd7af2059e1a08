package jp.syteren.presentation.view.store.deepLink.fragment

import ah.ActionIds
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.deeplink.UseCitizenServiceDeepLinkArgs
import app.deeplink.UseCitizenServiceDirections
import app.storedetail.AbstractUseCitizenServiceFragment
import ch.CitizenServiceDependency
import ci.CitizenServiceViewModel
import jp.syteren.domain.entity.core.type.MainActivityControlType
import app.navigation.compose.navigateFrom
import th.ViewModelFactories

/**
 * 市民サービス利用のディープリンクフラグメント
 */
class UseCitizenServiceDeepLinkFragment : AbstractUseCitizenServiceFragment() {
    // ナビゲーショングラフ単位で共有する ViewModel
    private val viewModel: CitizenServiceViewModel by navGraphViewModels(ActionIds.useCitizenServiceGraph) {
        // The factory runs only when this graph has no CitizenServiceViewModel yet, so fragments
        // in the graph share one instance while the graph stays on the back stack.
        ViewModelFactories.LambdaFactory {
            CitizenServiceViewModel(requireActivity().application, CitizenServiceDependency)
        }
    }

    /**
     * Lazy so the navigation arguments are read on first use, once the fragment has them, not at
     * construction.
     */
    private val storeId: Int by lazy {
        val args: UseCitizenServiceDeepLinkArgs by navArgs()
        args.storeId
    }

    /**
     * Built once on first access; later reads return the same flow for the deep-linked store.
     */
    override val storeDetailFlow by lazy {
        viewModel
            .storeDetailUseCase()
            .repository()
            .storeDetails()
            .byId(storeId)
            .flow()
    }

    override val controlCallback: (MainActivityControlType) -> Unit = {
        UseCitizenServiceDirections.actionToMainActivityControl(controlType = it).navigateFrom(this)
    }

    override fun getControlType(id: Int): MainActivityControlType {
        return this.viewModel.storeDetailUseCase().controlTypeOf(id)
    }
}
