/*
 * Terms-of-use web view within my page. When finished, it navigates to my page through the
 * terms-of-use directions with the XML transition, then calls the parent's onFinish.
 */
package jp.syteren.presentation.view.myPage.fragment

import navigation2.WebViewTermsOfUseFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment

class MyPageWebViewTermsOfUseFragment : MyPageWebViewFragment() {
    override fun onFinish() {
        navigateFromFragment(
            WebViewTermsOfUseFragmentDirections.actionToMyPage(true),
            this,
            NavTransition.XML
        )
        super.onFinish()
    }
}
