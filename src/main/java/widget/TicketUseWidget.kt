/*
 * Lays out a full-screen ticket as one column: a centred title, a scrolling list that the caller
 * fills through a LazyListScope block, and a full-width button that calls onPositive. The Triple's
 * colours are read by position (first for the whole background, second for the list, third for the
 * button), so swapping them changes which area gets which colour.
 */
package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import jp.co.my.sunshine.city.R

/**
 * A ticket to show: the title, the rows of content and the button that completes the use.
 * colors are the background, the rows' background and the button's colour.
 */
@Composable
fun TicketUseWidget(
    title: String,
    colors: Triple<Color, Color, Color>,
    onPositive: () -> Unit,
    content: LazyListScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize().background(colors.first)) {
        Text(title, Modifier.fillMaxWidth().padding(AppDimens.spacing(2)), textAlign = TextAlign.Center,
            style = SunshineThemeAccessor.typography.title)
        // weight(1f) gives the list all the height that the title and button leave, so the button
        // stays at the bottom however long the content is.
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth().background(colors.second),
            contentPadding = PaddingValues(AppDimens.spacing(2)),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(2)),
            content = content,
        )
        Button(onPositive, Modifier.fillMaxWidth().padding(AppDimens.spacing(2)),
            colors = ButtonDefaults.buttonColors(backgroundColor = colors.third, contentColor = Color.White)) {
            // The label is always the same string resource; callers choose the action but not the
            // text.
            Text(stringResource(R.string.coupon_use_done))
        }
    }
}
