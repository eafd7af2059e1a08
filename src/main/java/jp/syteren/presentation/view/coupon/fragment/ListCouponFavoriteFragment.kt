/*
 * Shows the favorite coupons as a Compose list in a fragment, backed by a NavigationViewModel
 * shared across the activity. The list reads the selected-coupons store and the coupon-use state
 * from the view model's navigator, and recomposes whenever either emits. Tapping a coupon's
 * top-right control passes it to the navigator's select command, and opening a coupon navigates to
 * the detail screen.
 */
package jp.syteren.presentation.view.coupon.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.coupon.ui2.createComposeView
import re.CouponList
import jp.co.my.sunshine.city.R
import directions.ListCouponFavoriteFragmentDirections
import app.nav.NavigationViewModel
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import navigation.navigateFromFragment
import app.coupon3.CouponUseCase
import viewmodel.BaseViewModel

class ListCouponFavoriteFragment : Fragment() {

    /**
     * The factory runs only when the activity has no NavigationViewModel yet; otherwise the
     * existing instance is reused, with whatever navigator it was built with.
     */
    private val viewModel by activityViewModels<NavigationViewModel> {
        BaseViewModel.Factory {
            NavigationViewModel(
                requireActivity().application,
                object : CouponUseCase.Navigator<(Activity) -> Unit> {
                    // The route is a no-op lambda, so this navigator does nothing with the
                    // activity it receives.
                    override val route: (Activity) -> Unit = { }
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(true, R.string.coupon_favorite_title) {
        val stateList by viewModel.navigator
            .get()
            .query
            .selectedCouponsFlow
            .store
            .collectAsState()

        val couponUse by viewModel.navigator.couponUseState.flow.collectAsState()

        CouponList(
            couponAction = CouponAction(
                navCouponTopRight = {
                    it?.let { coupon ->
                        viewModel.navigator.get()
                            .command
                            .select(coupon)
                    }
                },
                couponDetails = { couponId ->
                    navigateFromFragment(
                        ListCouponFavoriteFragmentDirections.actionListCouponFavoriteToCouponDetail(
                            couponId.first,
                            couponId.second
                        ),
                        this@ListCouponFavoriteFragment
                    )
                }
            ),
            couponList = stateList,
            requestCouponUse = couponUse,
            emptyWidget = { }
        )
    }
}
