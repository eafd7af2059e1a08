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
import app.coupon.detail.AbstractCouponDetailsFragment
import viewmodel.BaseViewModel

/** レストランクーポン詳細画面のフラグメントクラス。 */
internal class StoreRestaurantCouponDetailsFragment : AbstractCouponDetailsFragment() {
    /**
     * 遷移元から共有情報。
     * first: クーポン専用ID
     * second: クーポンのタイトル
     */
    override val selectedCouponId: Pair<Int, String> by lazy {
        // Resolved on first access, so the navigation arguments must already be set.
        // onCouponUsed also reads this value.
        val args: StoreRestaurantCouponDetailsFragmentArgs by navArgs()
        // first must be the coupon ID and second its name, because onCouponUsed builds the
        // Coupon from them in that order.
        Pair(args.couponId, args.couponName.orEmpty())
    }
    /**
     * クーポンが選択された時の動作。
     *
     * @see AbstractCouponDetailsFragment.getOnCouponIdChanged
     */
    override val onCouponIdChanged: (Int) -> Unit = { restaurantExclusiveId: Int ->
        // 選択された店舗の詳細画面へ遷移する。
        DialogRestaurantDetailsDirections.toDetailSearchRestaurant(
            restaurantExclusiveId
        ).navigateFromFragment(this, NavTransition.XML)
    }
    /** @see AbstractCouponDetailsFragment.getOnCouponUsed */
    override val onCouponUsed: () -> Unit = {
        findNavController().navigate(
            DialogRestaurantDetailsDirections.toStoreRestaurantElectronic(
                ElectronicStampScreenType.CouponStamp(
                    viewAnalyticsType = ViewAnalyticsType.restaurant,
                    coupon = Coupon(
                        id = selectedCouponId.first,
                        name = selectedCouponId.second
                    )
                )
            )
        )
    }

    /**
     * コンテキストとnavModelのペアを返す。
     *
     * @return Pair<Context, BaseViewModel<*>>:コンテキストとview modelのペア
     */
    override fun getContextFactory(): Pair<Context, BaseViewModel<*>> {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        return Pair(requireContext(), viewModel)
    }
}
