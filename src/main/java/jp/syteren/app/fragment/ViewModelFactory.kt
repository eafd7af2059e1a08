/*
 * Creates the HomeViewModel from the fragment's application and the HomeNavigator object; the
 * fragment must be attached when this is invoked.
 */
package jp.syteren.app.fragment

import home.HomeViewModel
import app.navigator.HomeNavigator

class ViewModelFactory(private val fragment: HomeFragment) : () -> HomeViewModel {
    override fun invoke() = HomeViewModel(
        fragment.requireActivity().application,
        navigator = HomeNavigator
    )
}
