/*
 * True for any AuthFragment, subclasses included; ScreenAnalyticsMatcher maps login to it.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.auth.fragment.AuthFragment

internal object LoginMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is AuthFragment
    }
}
