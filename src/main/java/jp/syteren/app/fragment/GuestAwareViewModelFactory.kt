/*
 * Builds the member view model for the home fragment, giving MemberNavigator true only for a
 * signed-in non-guest user; a guest or missing auth data gives false.
 */
package jp.syteren.app.fragment

import auth.authenticationData
import member.MemberViewModel
import membernavigator.MemberNavigator

class GuestAwareViewModelFactory(private val fragment: HomeFragment) : () -> MemberViewModel {
    override fun invoke(): MemberViewModel {
        val app = fragment.requireActivity().application
        val authData = authenticationData(fragment)
        val navigator = MemberNavigator(authData?.isGuest?.not() ?: false)
        return MemberViewModel(app, navigator = navigator)
    }
}
