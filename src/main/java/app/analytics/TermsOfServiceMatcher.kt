/*
 * True for any MyPageWebViewTermsOfUseFragment, subclasses included; ScreenAnalyticsMatcher maps
 * terms_of_service to this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.myPage.fragment.MyPageWebViewTermsOfUseFragment

internal object TermsOfServiceMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is MyPageWebViewTermsOfUseFragment
    }
}
