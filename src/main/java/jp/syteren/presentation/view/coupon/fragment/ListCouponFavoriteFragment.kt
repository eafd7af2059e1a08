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
import composeview.createComposeView
import couponlist.CouponList
import directions.ListCouponFavoriteFragmentDirections
import app.nav.NavigationViewModel
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import navigation.navigateFromFragment
import style.ScreenStyle
import app.coupon3.CouponUseCase
import viewmodel.ViewModelFactories

class ListCouponFavoriteFragment : Fragment() {

    /**
     * Scoped to the activity, so this instance is shared with other fragments there and the
     * factory runs only when the activity has none yet.
     */
    private val viewModel by activityViewModels<NavigationViewModel> {
        ViewModelFactories.Factory {
            NavigationViewModel(
                requireActivity().application,
                object : CouponUseCase.Navigator {
                    // Navigation happens through the action callbacks below, so route is left as a
                    // no-op.
                    override val route: (Activity) -> Unit = { }
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(this, true, ScreenStyle.STANDARD) {
        // collectAsState recomposes the list each time the favourites flow emits.
        val stateList by viewModel.navigator
            .useCase
            .query
            .favoriteCoupons
            .stateFlow
            .collectAsState()

        val stateInterface = viewModel.navigator
            .session
            .loginStatus
            .collectAsState()
            .value

        // A null coupon is ignored rather than toggled; the pair's two parts become the coupon
        // detail arguments.
        CouponList(
            action = CouponAction(
                toggleFavoriteCoupon = {
                    it?.let { coupon ->
                        viewModel.navigator.useCase
                            .command
                            .toggleFavorite(coupon)
                    }
                },
                sendCouponLogAnalysis = { couponId ->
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
            isLoginFlow = stateInterface,
            retry = { }
        )
    }
}
