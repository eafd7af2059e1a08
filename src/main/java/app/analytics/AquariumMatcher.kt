/*
 * True for any AquariumFragment, subclasses included; ScreenAnalyticsMatcher maps the aquarium
 * type to it.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.aquarium.fragment.AquariumFragment

internal object AquariumMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is AquariumFragment
    }
}
