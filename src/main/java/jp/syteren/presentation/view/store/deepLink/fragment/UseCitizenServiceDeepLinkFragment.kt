/*
 * Deep-link entry screen that fills in the hooks of AbstractUseCitizenServiceFragment. It reads a
 * store id from navigation arguments, looks up that store's detail through a view model scoped to
 * the use-citizen-service navigation graph, and maps control types to navigation actions.
 */
package jp.syteren.presentation.view.store.deepLink.fragment

import deeplinkresources.ActionIds
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.deeplink.UseCitizenServiceDeepLinkArgs
import app.deeplink.UseCitizenServiceDirections
import app.storedetail.AbstractUseCitizenServiceFragment
import ch.DefaultStoreCallback as CitizenServiceDependency
import app.store.detail.StoreDetailViewModel as CitizenServiceViewModel
import jp.syteren.domain.entity.core.type.MainActivityControlType
import navigation.navigateFromFragment
import viewmodel.BaseViewModel

/**
 * 市民サービス利用のディープリンクフラグメント
 */
class UseCitizenServiceDeepLinkFragment : AbstractUseCitizenServiceFragment() {
    // ナビゲーショングラフ単位で共有する ViewModel
    private val viewModel: CitizenServiceViewModel by navGraphViewModels(ActionIds.useCitizenServiceGraph) {
        // The factory runs only when the graph has no instance yet, so fragments in the same graph
        // share one view model.
        BaseViewModel.Factory {
            CitizenServiceViewModel(requireActivity().application, CitizenServiceDependency)
        }
    }

    /**
     * Arguments are read on first access, not at construction.
     */
    private val storeId: Int by lazy {
        val args: UseCitizenServiceDeepLinkArgs by navArgs()
        args.getStoreId()
    }

    /**
     * The query runs once, and later calls to getStoreDetailFlow return the same result.
     */
    private val storeDetails by lazy {
        viewModel.navigator.get().query.queryStoreDetail(storeId).store
    }
    override fun getStoreDetailFlow() = storeDetails

    override fun getControlCallback() = controlCallback
    /**
     * Each control type becomes a generated navigation action started from this fragment.
     */
    private val controlCallback: (MainActivityControlType) -> Unit = {
        UseCitizenServiceDirections.createAction(it).navigateFromFragment(this)
    }

    override fun getControlType(id: Int): MainActivityControlType? {
        // A null result is allowed for an unknown id.
        return this.viewModel.navigator.consumeAcquiredStamp(id)
    }
}
