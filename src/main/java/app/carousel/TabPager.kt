/*
 * Draws a tabbed pager in which one PagerState links the tab row and the pager. The row reads
 * currentPage for the selected tab and underline, and a tap animates that same state in the given
 * scope.
 */
package app.carousel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import jp.syteren.domain.entity.core.sunshineInterface.TabPagerEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A white surface with a tab row of the tabs' texts (an underline marks the current page; a tap
 * scrolls to that page) above a horizontal pager whose page [contents] draws. Swiping the pager is
 * possible only when [dragEnabled].
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun <T : TabPagerEntity<*>> showTabPager(
    tabs: List<T>?,
    scope: CoroutineScope = rememberCoroutineScope(),
    pagerState: PagerState = rememberPagerState(),
    dragEnabled: Boolean = false,
    contents: (Int) -> @Composable () -> Unit,
) {
    Surface(Modifier.fillMaxSize(), color = Color.White) {
        // With null tabs the surface stays empty; an empty list still builds an empty row and a
        // zero-page pager.
        if (tabs == null) return@Surface
        Column {
            // The selected index is clamped to the tab range: with three tabs and currentPage 5 it
            // becomes 2, and with no tabs the bound is raised to 0 so coerceIn never gets an
            // inverted range.
            TabRow(
                pagerState.currentPage.coerceIn(0, (tabs.size - 1).coerceAtLeast(0)),
                backgroundColor = Color.White,
                indicator = { positions ->
                    positions.getOrNull(pagerState.currentPage)?.let {
                        // Through getOrNull, a page index with no tab position draws no underline
                        // instead of throwing.
                        TabRowDefaults.Indicator(
                            Modifier.tabIndicatorOffset(it), AppDimens.spacing(0.25f),
                            SunshineThemeAccessor.colors.brandBlue
                        )
                    }
                },
            ) {
                tabs.forEachIndexed { index, tab ->
                    val selected = pagerState.currentPage == index
                    // A tap only starts the scroll; selection follows when currentPage changes.
                    Tab(selected, { scope.launch { pagerState.animateScrollToPage(index) } }) {
                        // An Int tabText is used as a string resource id, any other value as its
                        // toString, and null as an empty label.
                        Text(
                            (tab.tabText as? Int)?.let { stringResource(it) } ?: tab.tabText?.toString().orEmpty(),
                            Modifier.padding(AppDimens.spacing(1.5f)),
                            color = if (selected) SunshineThemeAccessor.colors.brandBlue else SunshineThemeAccessor.colors.slate,
                            style = SunshineThemeAccessor.typography.infoText,
                        )
                    }
                }
            }
            // The page count equals the tab count, so each tab index has one page.
            HorizontalPager(tabs.size, state = pagerState, userScrollEnabled = dragEnabled) { page ->
                contents(page)()
            }
        }
    }
}
