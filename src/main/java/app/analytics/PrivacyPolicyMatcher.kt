/*
 * True for any MyPageWebViewWithChromePrivacyPolicyFragment, subclasses included;
 * ScreenAnalyticsMatcher maps privacy_policy to it.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.myPage.fragment.MyPageWebViewWithChromePrivacyPolicyFragment

internal object PrivacyPolicyMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is MyPageWebViewWithChromePrivacyPolicyFragment
    }
}
