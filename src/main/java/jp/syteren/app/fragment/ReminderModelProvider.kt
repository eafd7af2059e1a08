/*
 * Builds a NavigatorViewModel from the host fragment's application and EmptyActivityAction, and
 * throws if the fragment is detached.
 */
package jp.syteren.app.fragment

import app.navigation5.EmptyActivityAction
import app.navigation4.NavigatorViewModel

internal class ReminderModelProvider(private val fragment: HomeFragment) : () -> NavigatorViewModel {
    override fun invoke(): NavigatorViewModel = NavigatorViewModel(
        fragment.requireActivity().application,
        EmptyActivityAction
    )
}
