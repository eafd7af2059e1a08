/*
 * True for any MyPageFragment, subclasses included; ScreenAnalyticsMatcher maps my_page to it.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.myPage.fragment.MyPageFragment

internal object MyPageMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is MyPageFragment
    }
}
