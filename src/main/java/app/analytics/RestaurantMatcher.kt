/*
 * True for any ListSearchRestaurantFragment, subclasses included; ScreenAnalyticsMatcher maps
 * restaurant to this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.store.restaurant.fragment.ListSearchRestaurantFragment

internal object RestaurantMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ListSearchRestaurantFragment
    }
}
