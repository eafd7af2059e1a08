/*
 * True for any ListSearchMainFragment, subclasses included; ScreenAnalyticsMatcher maps
 * store_search_result to this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.store.search.fragment.ListSearchMainFragment

internal object StoreSearchResultMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ListSearchMainFragment
    }
}
