/*
 * True for any ListSearchShopFragment, subclasses included; ScreenAnalyticsMatcher maps shop to
 * this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.store.shop.fragment.ListSearchShopFragment

internal object ShopMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ListSearchShopFragment
    }
}
