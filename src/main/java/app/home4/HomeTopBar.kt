/*
 * Draws a tappable home menu bar: a rounded cream row with an optional icon followed by an
 * optional one-line title, both read from the given HomeMenu. Tapping the row passes that same
 * HomeMenu to homeMainAction.navIconButton, so the action object decides where to navigate. The
 * caller's paddingValues are added on top of the fixed outer spacing.
 */
package app.home4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.carousel.IconLabel
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.response.HomeMenu

@Composable
fun HomeTopBar(
    homeMenu: HomeMenu,
    homeMainAction: HomeMainAction,
    paddingValues: PaddingValues,
) {
    // All three padding calls come before background, so they act as an outer margin, and the
    // cream fill and tap area begin only inside them. The 70dp minimum lets the bar grow for
    // taller content but never shrink below that height.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .padding(horizontal = AppDimens.spacing(1), vertical = 0.dp)
            .padding(bottom = AppDimens.spacing(2))
            .padding(paddingValues)
            .background(SunshineThemeAccessor.colors.cream, RoundedCornerShape(6))
            .defaultMinSize(minHeight = 70.dp)
            .clickable {
                homeMainAction.navIconButton(homeMenu)
            }
    ) {
        // When icon() returns null, no icon is drawn and the title starts at the row's start edge.
        homeMenu.icon()?.also {
            IconLabel(
                id = it,
                modifier = Modifier
                    .padding(bottom = AppDimens.spacing(1))
                    .size(30.dp)
                    .aspectRatio(1f)
            )
        }
        // A null title leaves only the icon. A long title is cut to one line and ends with an
        // ellipsis.
        homeMenu.title?.also {
            Text(
                text = it,
                style = SunshineThemeAccessor.typography.title,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}
