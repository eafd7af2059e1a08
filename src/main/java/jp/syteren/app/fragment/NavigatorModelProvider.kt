/*
 * Builds a NavigationViewModel from the host fragment's application and a new
 * HomeNavigatorFactory.
 */
package jp.syteren.app.fragment

import app.nav.NavigationViewModel

internal class NavigatorModelProvider(private val fragment: HomeFragment) : () -> NavigationViewModel {
    override fun invoke(): NavigationViewModel = NavigationViewModel(
        fragment.requireActivity().application,
        HomeNavigatorFactory()
    )
}
