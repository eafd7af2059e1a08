package jp.syteren.presentation.view.store.favorite.fragment

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseViewModel
import coupon.CouponDetailsFragment
import app.favorite.navigation.DialogFavoriteDetailsFragmentDirections
import app.favorite.navigation.StoreFavoriteCouponDetailsFragmentArgs
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment

class StoreFavoriteCouponDetailsFragment : CouponDetailsFragment() {
  /**
   * Built once on first access from the navigation arguments as (couponId, couponName), so the
   * arguments must already be set by then.
   */
  private val couponArguments by lazy {
    val args by navArgs<StoreFavoriteCouponDetailsFragmentArgs>()
    Pair(args.couponId, args.couponName)
  }
  /**
   * The selected Int is passed unchanged to the favorite detail search destination.
   */
  private val onStampSelected: (Int) -> Unit = {
    navigateFromFragment(DialogFavoriteDetailsFragmentDirections.actionToDetailSearchFavorite(it), this, NavTransition.XML)
  }
  /**
   * The stamp screen only gets a Coupon built from the argument id and name, tagged with
   * favorite_store for analytics.
   */
  private val stampAction: () -> Unit = {
    val favoriteStore = ViewAnalyticsType.favorite_store
    val coupon = Coupon(couponArguments.first, couponName = couponArguments.second)
    findNavController().navigate(DialogFavoriteDetailsFragmentDirections.actionToElectronicStamp(ElectronicStampScreenType.CouponStamp(favoriteStore, coupon)))
  }
  
  override fun getCouponArgs(): Pair<Int, String> = couponArguments
  override fun getStampAction(): () -> Unit = stampAction
  override fun getOnStampSelected(): (Int) -> Unit = onStampSelected
  override fun getContextAndViewModel(): Pair<Context, BaseViewModel<*>> = Pair(requireContext(), navigationViewModel)
}
