/*
 * True for any DeepLinkStoreDetailFragment, subclasses included; ScreenAnalyticsMatcher maps
 * qr_store to this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.store.deepLink.fragment.DeepLinkStoreDetailFragment

internal object QrStoreMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is DeepLinkStoreDetailFragment
    }
}
