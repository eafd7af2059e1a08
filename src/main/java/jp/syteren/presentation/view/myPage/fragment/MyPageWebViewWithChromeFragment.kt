/*
 * Leaves the web view for My Page: when the screen finishes, it navigates to the My Page
 * destination with a true argument, then hands over to the base class's own finish handling.
 */
package jp.syteren.presentation.view.myPage.fragment

import jp.syteren.presentation.view.core.fragment.SunshineWebViewWithChromeFragment
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import navigation2.MyPageWebViewFragmentDirections

/** My Page variant of [SunshineWebViewWithChromeFragment]. */
class MyPageWebViewWithChromeFragment : SunshineWebViewWithChromeFragment() {

    override fun onFinish() {
        navigateFromFragment(
            MyPageWebViewFragmentDirections.actionToMyPage(true),
            this,
            NavTransition.XML
        )
        // The base class's finish handling runs only after the My Page navigation has been issued.
        super.onFinish()
    }
}
