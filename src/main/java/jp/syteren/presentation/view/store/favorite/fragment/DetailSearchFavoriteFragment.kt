/*
 * Store-detail screen for a favorite store, filling in the hooks of AbstractStoreDetailFragment.
 * It takes the store id from navigation arguments. Its coupon and store-detail actions navigate
 * through generated directions, open an external browser or place a call, and its login action
 * leads to the electronic stamp screen. The view model is activity-scoped, so its navigator state,
 * such as filter sheet visibility, is shared across the activity's fragments, and storeDataSource
 * exposes that navigator's navigation.
 */
package jp.syteren.presentation.view.store.favorite.fragment

import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.storedetail.AbstractStoreDetailFragment
import app.store.search.StoreCoreUseCase
import di.StoreFavoriteViewModel
import app.favorite.navigation.DetailSearchFavoriteFragmentArgs
import app.favorite.navigation.DetailSearchFavoriteFragmentDirections
import app.ui.popup.PopUpNavigatorFactory
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import viewmodel.BaseViewModel
import browser.openInBrowser
import util.callPhone

/**
 * お気に入り店舗詳細フラグメントクラス
 */
class DetailSearchFavoriteFragment : AbstractStoreDetailFragment() {
    /**
     * Arguments are resolved on first access.
     */
    override val storeId: Int by lazy {
        val args: DetailSearchFavoriteFragmentArgs by navArgs()
        args.storeId
    }

    private val viewModel: StoreFavoriteViewModel by activityViewModels(factoryProducer = {
        BaseViewModel.Factory {
            // The factory runs only when the activity has no instance yet.
            StoreFavoriteViewModel(requireActivity().application, PopUpNavigatorFactory)
        }
    })

    /**
     * クーポンアクション
     */
    override val couponAction: CouponAction
        get() = CouponAction(
            this::couponFavorite,
            {
                // The pair's first and second values become the dialog's two arguments.
                DetailSearchFavoriteFragmentDirections
                    .actionToDialogFavoriteDetails(it.first, it.second)
                    .navigateFromFragment(this)
            },
            {
                // Navigates with no arguments using the POP_UP transition.
                DetailSearchFavoriteFragmentDirections
                    .actionWithoutArguments()
                    .navigateFromFragment(this, NavTransition.POP_UP)
            },
        )

    /**
     * 店舗詳細アクション
     */
    override val storeDetailAction: StoreDetailAction
        get() = StoreDetailAction(
            this::storeFavorite,
            {
                // The URL opens in the in-app web view, while the next handler sends it to the
                // external browser.
                DetailSearchFavoriteFragmentDirections.actionToWebView(it).navigateFromFragment(this)
            },
            { openInBrowser(this@DetailSearchFavoriteFragment.requireContext(), it) },
            this::callPhone
        )

    /**
     * 電子スタンプ画面へ遷移するイベント
     */
    override val loginAction: () -> Unit = {
        val destination: ElectronicStampScreenType =
            ElectronicStampScreenType.CitizenServiceStamp(
                viewAnalyticsType = ViewAnalyticsType.favorite_store
            )
        this.findNavController().navigate(
            DetailSearchFavoriteFragmentDirections
                .actionToElectronicStamp(electronicStampScreenType = destination)
        )
    }

    /**
     * Hides the filter sheet in the shared activity-scoped state before back navigation, so it
     * does not stay shown.
     */
    override fun beforeBackPressed() {
        viewModel.navigator.navigation.filterSheetVisible.flow.value.update { false }
    }

    /**
     * Being a getter, this reads the view model's navigator on every access.
     */
    override val storeDataSource: StoreCoreUseCase<(Activity) -> Unit>
        get() = viewModel.navigator.navigation
}
