/*
 * A my-page web view that, when finished, navigates to my page through its own directions with the
 * XML transition, then calls the parent's onFinish.
 */
package jp.syteren.presentation.view.myPage.fragment

import navigation2.MyPageMemberFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment

class MyPageMemberFragment : MyPageWebViewFragment() {
    override fun onFinish() {
        navigateFromFragment(
            MyPageMemberFragmentDirections.actionToMyPage(true),
            this,
            NavTransition.XML
        )
        super.onFinish()
    }
}
