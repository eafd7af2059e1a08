/*
 * Predicate that is true for any ListSearchAmusementFragment, subclasses included, and
 * ScreenAnalyticsMatcher maps the amusement type to it.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.store.amusement.fragment.ListSearchAmusementFragment

internal object AmusementSearchMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ListSearchAmusementFragment
    }
}
