/*
 * Shows the e-stamp tutorial as a Compose pager inside a plain fragment. Each TutorialStepEStamp
 * value becomes one page, and the pager state is remembered across recompositions. Closing the
 * tutorial presses back on the hosting activity.
 */
package jp.syteren.presentation.view.myPage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import app.compose.ui.SystemPaddingLayout
import app.mypage.ui.tutorialScreen
import coupon.ui.TutorialStepContent
import ui.fragment.createComposeView
import jp.syteren.domain.entity.myPage.type.TutorialStepEStamp
import viewids.ViewIds

@OptIn(ExperimentalPagerApi::class)
class TutorialFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(ViewIds.containerId) {
        SystemPaddingLayout {
            val pagerState = rememberPagerState()
            // Builds one page per enum constant, in declaration order, so adding a step constant
            // adds a page.
            val items: List<@Composable () -> Unit> = TutorialStepEStamp.values().map { step ->
                @Composable { TutorialStepContent(this, step) }
            }
            // The back callback is remembered with this fragment as its key, so tutorialScreen
            // gets the same lambda instance on every recomposition.
            tutorialScreen(
                pagerState,
                items,
                remember(this@TutorialFragment) { { requireActivity().onBackPressed() } }
            )
        }
    }
}
