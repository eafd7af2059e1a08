/*
 * True for any FaqFragment, subclasses included; ScreenAnalyticsMatcher maps the help type here.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.myPage.fragment.FaqFragment

internal object HelpMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is FaqFragment
    }
}
