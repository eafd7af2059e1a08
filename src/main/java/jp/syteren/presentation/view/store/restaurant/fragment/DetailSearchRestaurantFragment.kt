/*
 * Shows restaurant detail for the search flow by filling the hooks of AbstractStoreDetailFragment.
 * It reads the store id from navigation arguments and takes its data source from an
 * activity-scoped ListSearchRestaurantViewModel. Coupon and store actions are built as lambdas
 * that navigate through the generated Directions or use util helpers. The login action opens the
 * electronic stamp screen. Before back navigation, a shared filter-sheet flag is reset to false.
 */
package jp.syteren.presentation.view.store.restaurant.fragment

import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.restaurant.navigation.DetailSearchRestaurantFragmentArgs
import app.restaurant.navigation.DetailSearchRestaurantFragmentDirections
import app.popup.ActivityActionProvider
import viewmodel.ListSearchRestaurantViewModel
import app.store.search.StoreCoreUseCase
import app.storedetail.AbstractStoreDetailFragment
import util.callPhone
import util.share
import viewmodel.BaseViewModel

/**
 * 検索画面用レストラン詳細画面
 */
class DetailSearchRestaurantFragment : AbstractStoreDetailFragment() {

    /**
     * Ignores its input and always returns false, so passing it to update sets the flag to false
     * whatever its current value. As a singleton it is reused on every back press.
     */
    private object FalseBooleanMapper : (Boolean) -> Boolean {
        override fun invoke(value: Boolean): Boolean {
            return false
        }
    }

    /**
     * The instance is shared across fragments of the same activity, so state such as the filter
     * flag outlives this fragment.
     */
    private val viewModel: ListSearchRestaurantViewModel by activityViewModels {
        BaseViewModel.Factory {
            ListSearchRestaurantViewModel(requireActivity().application, ActivityActionProvider)
        }
    }

    // 店ID
    override val storeId: Int by lazy {
        // The arguments are read lazily on the first access of storeId, not at construction.
        val args: DetailSearchRestaurantFragmentArgs by navArgs()
        args.storeId
    }

    // 店情報取得
    override val storeDataSource: StoreCoreUseCase<(Activity) -> Unit>
        get() = viewModel.navigator.navigation


    /**
     * Because this is a getter, each access builds a new CouponAction with fresh lambdas. For the
     * detail lambda, the Pair's first value is the coupon id and the second an optional name; for
     * example (12, null) navigates with couponName null.
     */
    override val couponAction: CouponAction
        get() = CouponAction(
            this::couponFavorite,
            { translateToCouponDetailFragment: Pair<Int, String?> ->
                navigateFromFragment(
                    DetailSearchRestaurantFragmentDirections.toDialogRestaurantDetails(
                        couponId = translateToCouponDetailFragment.first,
                        couponName = translateToCouponDetailFragment.second
                    ),
                    this
                )
            },
            {
                // This is the only navigation here that uses the POP_UP transition.
                navigateFromFragment(
                    DetailSearchRestaurantFragmentDirections.toDefaultAction(),
                    this,
                    NavTransition.POP_UP
                )
            }
        )

    // 電子スタンプ画面表示
    private val stampScreenOpener: () -> Unit = {
        DetailSearchRestaurantFragmentDirections.toElectronicStamp(
            ElectronicStampScreenType =  ElectronicStampScreenType.CitizenServiceStamp(viewAnalyticsType = ViewAnalyticsType.store_search_result)
        ).let { directionsStamp ->
            findNavController().navigate(directionsStamp)
        }
    }

    /**
     * The login hook reuses the stamp opener, which tags the stamp screen with the
     * store_search_result analytics type.
     */
    override val loginAction: () -> Unit
        get() = this.stampScreenOpener

    /**
     * 店情報アクション
     */
    override val storeDetailAction: StoreDetailAction
        get() = StoreDetailAction(
            this::storeFavorite,
            // フロアマップ表示action
            { url: String ->
                navigateFromFragment(
                    DetailSearchRestaurantFragmentDirections.toFloorWebView(url),
                    this
                )
            },
            // シェアaction
            { url: String ->
                share(requireContext(), url)
            },
            this::callPhone
        )

    /**
     * This runs before back navigation and writes false into the activity-scoped filter-sheet
     * flag, so any screen that observes it next sees false.
     */
    override fun beforeBackPressed() {
        // フラグを false に戻す
        this.viewModel
            .navigator
            .navigation
            .filterSheetVisible
            .flow
            .value
            .update(FalseBooleanMapper)
    }
}
