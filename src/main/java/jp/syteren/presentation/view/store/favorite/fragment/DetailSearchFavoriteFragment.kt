package jp.syteren.presentation.view.store.favorite.fragment

import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.storedetail.AbstractStoreDetailFragment
import app.store.search.StoreDataSource
import di.StoreFavoriteViewModel
import app.favorite.navigation.DetailSearchFavoriteFragmentArgs
import app.favorite.navigation.DetailSearchFavoriteFragmentDirections
import app.ui.popup.StoreFavoriteDependency
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import app.navigation.compose.navigateFrom
import th.ViewModelFactories
import ti.call
import ti.callPhone

/**
 * お気に入り店舗詳細フラグメントクラス
 */
class DetailSearchFavoriteFragment : AbstractStoreDetailFragment() {
    /**
     * Lazy so the navigation arguments are read on first use, once the fragment has them.
     */
    override val storeId: Int by lazy {
        val args: DetailSearchFavoriteFragmentArgs by navArgs()
        args.storeId
    }

    /**
     * Scoped to the activity, so the favorite state outlives this fragment and is shared with
     * other fragments of the same activity.
     */
    private val viewModel: StoreFavoriteViewModel by activityViewModels(factoryProducer = {
        ViewModelFactories.LambdaFactory {
            StoreFavoriteViewModel(requireActivity().application, StoreFavoriteDependency)
        }
    })

    /**
     * クーポンアクション
     */
    override val couponAction: CouponAction
        get() = CouponAction(
            this::couponFavorite,
            {
                // The pair's two values are passed, in order, as the coupon detail arguments.
                DetailSearchFavoriteFragmentDirections
                    .actionToCouponDetail(it.first, it.second)
                    .navigateFrom(this)
            },
            {
                // Navigates with the POP_UP transition, unlike the coupon detail route.
                DetailSearchFavoriteFragmentDirections
                    .actionToCouponList()
                    .navigateFrom(this, NavTransition.POP_UP)
            },
        )

    /**
     * 店舗詳細アクション
     */
    override val storeDetailAction: StoreDetailAction
        get() = StoreDetailAction(
            this::storeFavorite,
            {
                DetailSearchFavoriteFragmentDirections.actionToStoreLink(it).navigateFrom(this)
            },
            { this@DetailSearchFavoriteFragment.requireContext().call(phone = it) },
            this::callPhone
        )

    /**
     * 電子スタンプ画面へ遷移するイベント
     */
    override val loginAction: () -> Unit = {
        val destination: ElectronicStampScreenType =
            ElectronicStampScreenType.CitizenServiceStamp(
                screen = ViewAnalyticsType.favorite_store
            )
        this.findNavController().navigate(
            DetailSearchFavoriteFragmentDirections
                .actionToElectronicStamp(screenType = destination)
        )
    }

    override fun beforeBackPressed() {
        // The flag lives in the activity-scoped data source, so it is reset to false on back
        // rather than left set for the next screen.
        viewModel.favoriteUseCase().storeDataSource().state().flag().value.update { false }
    }

    /**
     * Returns the same activity-scoped data source whose flag beforeBackPressed resets.
     */
    override fun getStoreDataSource(): StoreDataSource<(Activity) -> Unit> {
        return viewModel.favoriteUseCase().storeDataSource()
    }
}
