/*
 * True for any ListInfoFragment, subclasses included; ScreenAnalyticsMatcher maps news to it.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.info.ListInfoFragment

internal object InfoListMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ListInfoFragment
    }
}
