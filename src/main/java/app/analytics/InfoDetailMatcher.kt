/*
 * True when the fragment is a DetailInfoFragment or a DetailInfoWebViewFragment, subclasses
 * included, so both count as news_detail.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.info.DetailInfoFragment
import jp.syteren.presentation.view.info.DetailInfoWebViewFragment

internal object InfoDetailMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is DetailInfoFragment || fragment is DetailInfoWebViewFragment
    }
}
