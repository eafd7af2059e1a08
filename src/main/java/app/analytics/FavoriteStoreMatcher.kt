/*
 * True for any ListSearchFavoriteFragment, subclasses included; ScreenAnalyticsMatcher maps
 * favorite_store to this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.store.favorite.fragment.ListSearchFavoriteFragment

internal object FavoriteStoreMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ListSearchFavoriteFragment
    }
}
