/*
 * Builds the home screen shell. A scaffold holds a settings top bar and a centered, docked round
 * button, with the caller's content filling the space above a fixed-height bottom tab row. Tabs
 * come from every HomeBottomTabType value in declaration order, and the highlighted one is the
 * value whose ordinal equals tabPosition. Tapping a tab only reports it to tabSwitchAction, so the
 * caller must update tabPosition for the highlight to move. Tab labels use a text size converted
 * from dp, so they ignore the user's font scale.
 */
package app.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.R
import app.compose.ui.SystemPaddingLayout
import app.dropdown.NavSettingBar
import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.home.type.HomeBottomTabType

@Composable
fun HomeBottomBar(
    tabPosition: MutableState<Int>,
    navSetting: () -> Unit,
    navScanQr: () -> Unit,
    tabSwitchAction: (HomeBottomTabType) -> Unit,
    content: @Composable BoxScope.(PaddingValues) -> Unit,
) {
    SystemPaddingLayout {
        Scaffold(
            topBar = {
                NavSettingBar(navSetting)
            },
            floatingActionButton = { SettingsButton(navScanQr) },
            floatingActionButtonPosition = FabPosition.Center,
            isFloatingActionButtonDocked = true,
            drawerGesturesEnabled = false,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
            ) {
                // Weight 1f gives the content all the height left after the tab row. The
                // Scaffold's inner padding is handed to content as is rather than applied here.
                Box(modifier = Modifier.weight(1f)) {
                    content(it)
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppDimens.spacing(7))
                        .background(Color.Magenta),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Selection compares tabPosition to each constant's ordinal, so reordering the
                    // enum changes which tab a stored position picks. For example, tabPosition 0
                    // always highlights the first declared type.
                    HomeBottomTabType.values().forEach { type ->
                        val selected = tabPosition.value == type.ordinal
                        // Each cell takes weight 1f, so all tabs split the row width equally, and
                        // the whole cell, not just the icon, is the tap target.
                        Column(
                            modifier = Modifier
                                .height(AppDimens.spacing(7))
                                .weight(1f)
                                .clickable { tabSwitchAction.invoke(type) },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            val color = if (selected) {
                                SunshinePalette.brandBlue
                            } else {
                                SunshinePalette.slate
                            }
                            // When tabImageIdOff is null the icon is skipped and only the label
                            // shows. The same image is used whether or not the tab is selected, so
                            // selection is shown only by the tint.
                            val painter = type.tabImageIdOff?.let { painterResource(id = it) }
                            painter?.let {
                                Icon(
                                    painter = it,
                                    contentDescription = null,
                                    tint = color,
                                )
                            }
                            // One line keeps a long label from wrapping past the fixed bar height.
                            Text(
                                text = stringResource(type.tabTextId),
                                color = color,
                                fontSize = 14.nonScaledSp(),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Round floating button that calls navScanQr when tapped. RoundedCornerShape(50) means 50 percent
 * corners, which turns the 60dp square into a circle.
 */
@Composable
private fun SettingsButton(navScanQr: () -> Unit) {
    val colors = SunshineThemeAccessor.colors

    FloatingActionButton(
        onClick = navScanQr,
        modifier = Modifier.size(60.dp),
        shape = RoundedCornerShape(50),
        backgroundColor = colors.cream,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_login_lock),
            contentDescription = null,
            tint = SunshinePalette.white,
            modifier = Modifier.size(25.dp),
        )
    }
}

// Text size given in dp, so it does not follow the user's font scale.
@Composable
private fun Int.nonScaledSp(): TextUnit = dpToSp(LocalDensity.current)

/**
 * Treats the Int as dp and asks the density for the matching sp, and toSp divides by the font
 * scale. At font scale 1.3, for example, 14 becomes about 10.8sp, which scales back up to 14dp
 * when rendered.
 */
private fun Int.dpToSp(density: Density): TextUnit = with(density) { this@dpToSp.dp.toSp() }
