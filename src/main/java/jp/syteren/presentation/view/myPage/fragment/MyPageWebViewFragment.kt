/*
 * Base web view page for my page. Its onFinish navigates back to my page with the XML transition,
 * then runs SunshineWebViewFragment's onFinish; subclasses override it with their own directions.
 */
package jp.syteren.presentation.view.myPage.fragment

import jp.syteren.presentation.view.core.fragment.SunshineWebViewFragment
import navigation2.MyPageWebViewFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment

open class MyPageWebViewFragment : SunshineWebViewFragment() {
    override fun onFinish() {
        navigateFromFragment(
            MyPageWebViewFragmentDirections.actionToMyPage(true),
            this,
            NavTransition.XML
        )
        super.onFinish()
    }
}
