/*
 * True only when the fragment's direct superclass is AbstractStoreDetailFragment; deeper
 * subclasses do not count as store_detail.
 */
package app.analytics

import androidx.fragment.app.Fragment
import app.storedetail.AbstractStoreDetailFragment

internal object StoreDetailMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return ScreenAnalyticsMatcher.isSameFragmentClass(AbstractStoreDetailFragment::class, fragment)
    }
}
