/*
 * Builds the app's top bars on a Material TopAppBar with three slots: a fixed-width navigation
 * box, a weighted center holding the title or a fallback image, and a fixed-width action box.
 * TopAppBar fills the side slots with back and finish icons behind flags, while NavSettingBar
 * shows the image with a settings icon. Each slot is wrapped in a centered Box with full content
 * alpha.
 */
package app.dropdown

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar as MaterialTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.carousel.IconLabel
import app.resources.R
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor

/**
 * The two side boxes keep their width whether or not they hold content, so the center stays
 * centered even when only one side has an icon.
 */
@Composable
private fun TopAppBarLayout(
    title: String,
    navigation: @Composable () -> Unit = {},
    actions: @Composable () -> Unit = {},
) {
    MaterialTopAppBar(
        modifier = Modifier
            .height(AppDimens.spacing(6))
            .fillMaxWidth(),
        backgroundColor = Color.White,
    ) {
        // Each pair gives a slot its box modifier and its content. The slots are emitted in list
        // order: navigation, center, then actions.
        listOf<Pair<Modifier, @Composable () -> Unit>>(
            Modifier.fillMaxHeight().width(AppDimens.spacing(5)) to navigation,
            Pair<Modifier, @Composable () -> Unit>(Modifier.weight(1f)) {
                // NavSettingBar relies on this branch by passing an empty title. The image is
                // decorative and is inset vertically by one spacing unit.
                if (title.isEmpty()) {
                    // Without a title, an image is shown in its place
                    Image(
                        painter = painterResource(id = R.drawable.ic_title),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 0.dp, vertical = AppDimens.spacing(1)),
                    )
                } else {
                    // A single line keeps long titles from growing past the bar's fixed height of
                    // six spacing units.
                    Text(
                        text = title,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = SunshineThemeAccessor.typography.appBar,
                    )
                }
            },
            Modifier.fillMaxHeight().width(AppDimens.spacing(5)) to actions,
        ).forEach { (modifier, content) ->
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                // Overrides any content alpha inherited from the app bar, so slot content draws
                // fully opaque.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    content.invoke()
                }
            }
        }
    }
}

/**
 * When a flag is false, its slot stays empty but keeps its width, and the matching callback is
 * never attached.
 */
@Composable
fun TopAppBar(
    title: String,
    showBack: Boolean,
    showClose: Boolean = false,
    onBack: () -> Unit,
    onFinish: () -> Unit,
) {
    TopAppBarLayout(
        title = title,
        navigation = {
            if (showBack) {
                IconLabel(
                    R.drawable.ic_back,
                    Modifier
                        .clickable(onClick = onBack)
                        .padding(AppDimens.spacing(1)),
                )
            }
        },
        actions = {
            if (showClose) {
                IconLabel(
                    R.drawable.ic_finish,
                    Modifier
                        .clickable(onClick = onFinish)
                        .padding(AppDimens.spacing(1)),
                )
            }
        },
    )
}

@Composable
fun NavSettingBar(navSetting: () -> Unit) {
    TopAppBarLayout(
        title = "",
        actions = {
            IconLabel(
                R.drawable.ic_setting,
                Modifier
                    .clickable(onClick = navSetting)
                    .padding(AppDimens.spacing(1)),
            )
        })
}
