package jp.syteren.presentation.view.store.restaurant.fragment

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.restaurant.navigation.DialogRestaurantDetailsDirections
import app.restaurant.navigation.StoreRestaurantCouponDetailsFragmentArgs
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.nav.NavigationViewModel
import app.webview.BaseWebViewFragment

/** レストランクーポン詳細画面のフラグメントクラス。 */
internal class StoreRestaurantCouponDetailsFragment : BaseWebViewFragment() {
    /**
     * 遷移元から共有情報。
     * first: クーポン専用ID
     * second: クーポンのタイトル
     */
    override val couponArgs: Pair<Int, String> by lazy {
        // Resolved on first access, so the navigation arguments must already be set.
        // swipeRefreshAction also reads this value.
        val args: StoreRestaurantCouponDetailsFragmentArgs by navArgs()
        // first must be the coupon ID and second its name, because swipeRefreshAction builds the
        // Coupon from them in that order.
        Pair(args.couponId, args.couponName)
    }
    /**
     * クーポンが選択された時の動作。
     *
     * @see BaseWebViewFragment.getWebViewCallback
     */
    override val webViewCallback: (Int) -> Unit = { restaurantExclusiveId: Int ->
        // 選択された店舗の詳細画面へ遷移する。
        DialogRestaurantDetailsDirections.toDetailSearchRestaurant(
            restaurantExclusiveId
        ).navigateFromFragment(this, NavTransition.XML)
    }
    /** @see BaseWebViewFragment.getSwipeRefreshAction */
    override val swipeRefreshAction: () -> Unit = {
        findNavController().navigate(
            DialogRestaurantDetailsDirections.toStoreRestaurantElectronic(
                ElectronicStampScreenType.CouponStamp(
                    analyticsType = ViewAnalyticsType.restaurant,
                    coupon = Coupon(
                        id = couponArgs.first,
                        couponName = couponArgs.second
                    )
                )
            )
        )
    }

    /**
     * コンテキストとnavModelのペアを返す。
     *
     * @return Pair<Context, NavigationViewModel<*>>:コンテキストとnavModelのペア
     */
    override fun createNavigatorPair(): Pair<Context, NavigationViewModel<*>> {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        return Pair(requireContext(), navigatorModel)
    }
}
