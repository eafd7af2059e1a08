/*
 * Builds a NavigationViewModel from the host fragment's application and PopupFactory, and throws
 * if the fragment has no activity.
 */
package jp.syteren.app.fragment

import navigation3.NavigationViewModel
import app.popup2.PopupFactory

internal class ConfigModelProvider(private val fragment: HomeFragment) : () -> NavigationViewModel {
    override fun invoke(): NavigationViewModel = NavigationViewModel(
        fragment.requireActivity().application,
        PopupFactory
    )
}
