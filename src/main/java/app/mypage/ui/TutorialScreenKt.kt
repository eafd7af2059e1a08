/*
 * Shows a sequence of tutorial pages in a horizontal pager with a footer holding a progress bar, a
 * next/close button and a skip link. The caller owns the PagerState, and the pager and the footer
 * both read it, so the progress, the button label and the current page stay in step. The footer's
 * button moves the pager forward by calling the state's animateScrollToPage from a coroutine. Skip
 * and finish both end in the same onClose callback.
 */
package app.mypage.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R
import app.dropdown.ButtonWithContent
import app.component.VerticalSpacer
import app.dropdown.TextButton
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch

/**
 * チュートリアル画面
 */
@ExperimentalPagerApi
@Composable
fun tutorialScreen(
    state: PagerState,
    screenList: List<@Composable () -> Unit>,
    onClose: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize().padding(top = AppDimens.spacing(2)),
    ) {
        HorizontalPager(
            count = screenList.size,
            modifier = Modifier.weight(1f).fillMaxWidth().fillMaxHeight(),
            state = state,
            verticalAlignment = Alignment.Top,
        ) {
            // getOrNull returns null for an index outside the list, so such a page draws nothing
            // instead of throwing.
            screenList.getOrNull(it)?.invoke()
        }

        VerticalSpacer(height = AppDimens.spacing(3))

        // lastIndex is the index of the last page rather than the number of pages. For example,
        // three screens give 2, and the footer treats page 2 as the last one.
        footer(
            pageCount = screenList.lastIndex,
            state = state,
            onSkip = onClose,
            onFinish = onClose,
        )
    }
}

@Composable
private fun footer(
    pageCount: Int,
    state: PagerState,
    onSkip: () -> Unit,
    onFinish: () -> Unit,
) {
    // The scope is tied to this composable, so a page scroll still running when the footer leaves
    // the composition is cancelled.
    val scope = rememberCoroutineScope()

    val isLastPage = state.currentPage == pageCount
    // This is the fraction of the tutorial that is done. With pageCount 2, page 0 gives 0.0, page
    // 1 gives 0.5 and page 2 gives 1.0.
    val value = state.currentPage.toFloat() / pageCount
    // Each change of page animates the progress bar to the new fraction over 300 ms instead of
    // jumping.
    val scrollValue by animateFloatAsState(
        targetValue = value,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing,
        )
    )

    // Min intrinsic width keeps the column as narrow as its content, so the fillMaxWidth box below
    // spans the column's width and not the whole screen.
    Column(
        modifier = Modifier.width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(2)),
    ) {
        LinearProgressIndicator(
            scrollValue,
            modifier = Modifier.height(AppDimens.spacing(1)).width(AppDimens.spacing(24)),
            color = SunshineThemeAccessor.colors.brandBlue,
            backgroundColor = SunshineThemeAccessor.colors.silver,
        )

        ButtonWithContent(
            text = stringResource(id = if (isLastPage) {
                jp.syteren.domain.entity.myPage.R.string.close
            } else {
                jp.syteren.domain.entity.myPage.R.string.next_page
            }),
            modifier = Modifier.width(AppDimens.spacing(24)),
            onClick = {
                if (isLastPage) {
                    onFinish.invoke()
                } else {
                    // animateScrollToPage suspends, so it has to run in a coroutine. This branch
                    // runs only when the current page is not the last one, so currentPage + 1
                    // never goes past the final page.
                    scope.launch {
                        state.animateScrollToPage(state.currentPage + 1)
                    }
                }
            },
        )

        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.spacing(3)),
        ) {
            TextButton(
                text = stringResource(id = jp.syteren.domain.entity.myPage.R.string.skip_tutorial),
                onClick = onSkip,
            )

            // On the last page the skip link is covered
            if (isLastPage) {
                // matchParentSize sizes the white cover to the box without adding to the box's own
                // size, so the footer's height stays the same on every page. It is declared after
                // the link, so it draws on top of it.
                Spacer(
                    Modifier
                        .background(Color.White)
                        .align(Alignment.Center)
                        .matchParentSize()
                )
            }
        }
    }
}
