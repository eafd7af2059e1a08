package jp.syteren.app.fragment

import couponnavigation.CouponNavigationViewModel

internal class NavigatorModelProvider(private val fragment: HomeFragment) : () -> CouponNavigationViewModel {
    /**
     * Each call builds a new HomeNavigatorFactory and needs an attached fragment.
     */
    override fun invoke(): CouponNavigationViewModel = CouponNavigationViewModel(
        fragment.requireActivity().application,
        HomeNavigatorFactory()
    )
}
