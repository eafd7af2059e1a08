/*
 * Shows a favourite coupon's details by passing the coupon id and name from the navigation
 * arguments to AbstractCouponDetailsFragment. Using the coupon opens the electronic stamp screen
 * through the NavController, and a changed coupon id goes to the favourite detail search
 * destination through navigateFromFragment.
 */
package jp.syteren.presentation.view.store.favorite.fragment

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import viewmodel.BaseViewModel
import app.coupon.detail.AbstractCouponDetailsFragment
import app.favorite.navigation.DialogFavoriteDetailsFragmentDirections
import app.favorite.navigation.StoreFavoriteCouponDetailsFragmentArgs
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment

class StoreFavoriteCouponDetailsFragment : AbstractCouponDetailsFragment() {
  private val couponArguments by lazy {
    val args by navArgs<StoreFavoriteCouponDetailsFragmentArgs>()
    // orEmpty keeps the name non-null; with id 5 and no name the pair is (5, "").
    Pair(args.couponId, args.couponName.orEmpty())
  }
  private val onStampSelected: (Int) -> Unit = {
    navigateFromFragment(DialogFavoriteDetailsFragmentDirections.actionToDetailSearchFavorite(it), this, NavTransition.XML)
  }
  /**
   * Builds a Coupon from the cached arguments and tags the stamp screen with the favorite_store
   * analytics type.
   */
  private val stampAction: () -> Unit = {
    val favoriteStore = ViewAnalyticsType.favorite_store
    val coupon = Coupon(couponArguments.first, name = couponArguments.second)
    findNavController().navigate(DialogFavoriteDetailsFragmentDirections.actionToElectronicStamp(ElectronicStampScreenType.CouponStamp(favoriteStore, coupon)))
  }
  
  override val selectedCouponId: Pair<Int, String> get() = couponArguments
  override val onCouponUsed: () -> Unit get() = stampAction
  override val onCouponIdChanged: (Int) -> Unit get() = onStampSelected
  override fun getContextFactory(): Pair<Context, BaseViewModel<*>> = Pair(requireContext(), viewModel)
}
