/*
 * Renders a full-screen selection page. It shows a scrolling list with a fixed header block
 * followed by items supplied by the caller. A confirm button sits at the bottom centre, and
 * tapping it opens a confirmation dialog. The button only raises the dialog's visibility flag, and
 * onPositive is handed to the dialog rather than called here. The colour triple is used as
 * follows: first fills the screen, third draws the header's outer frame, and second fills its
 * inside.
 */
package app.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.carousel.ConfirmDialog
import app.strings.CommonStrings
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import app.component.VerticalSpacer

@Composable
fun showSelectionDialog(
    title : String,
    backgroundColor: Triple<Color, Color, Color>,
    onPositive: () -> Unit,
    titleRes : Int =  CommonStrings.selectionMessage,
    subtitleRes : Int? = CommonStrings.selectionHint,
    itemList : LazyListScope.() -> Unit,
){
    // The returned state is created before the layout so the button's click handler can set it. A
    // null subtitleRes gives a null hintText and skips the resource lookup.
    val showDialog = ConfirmDialog.confirmDialog(
        message = stringResource(titleRes),
        hintText = subtitleRes?.let { stringResource(subtitleRes) }
    ) { onPositive() }
    Box(
        contentAlignment = Alignment.BottomCenter,
        modifier = Modifier.background(backgroundColor.first).fillMaxSize()) {
        // The spacing(12) bottom padding lets the last items scroll clear of the button column
        // drawn over the list.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(1)),
            contentPadding = PaddingValues(top = AppDimens.spacing(2), bottom = AppDimens.spacing(12)),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = AppDimens.spacing(2), vertical = 0.dp).fillMaxSize()
        ) {
            item {
                // The 6dp third-colour shape is padded by 2.dp before the 3dp second-colour shape,
                // which leaves a 2dp coloured ring around the header.
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.background(shape =  RoundedCornerShape(6.dp),color = backgroundColor.third)
                        .padding(2.dp).background(shape = RoundedCornerShape(3.dp), color = backgroundColor.second)
                        .padding(horizontal = AppDimens.spacing(2), vertical = AppDimens.spacing(1))) {
                    Text(stringResource( CommonStrings.headerTitle), textAlign = TextAlign.Center, style = SunshineThemeAccessor.typography.infoText)
                    Text(stringResource( CommonStrings.headerSubtitle), textAlign = TextAlign.Center)
                }
                VerticalSpacer(AppDimens.spacing(2))
                // The title is joined directly to the prefix string, with no separator added here.
                Text(text = stringResource( CommonStrings.titlePrefix) + title, style = SunshineThemeAccessor.typography.infoText)
                VerticalSpacer(AppDimens.spacing(2))
            }
            // The caller's items follow the single header item, so they share the column's spacing
            // and horizontal padding.
            itemList()
        }

        // Because this column is declared after the LazyColumn in the Box, it is drawn on top of
        // the list at the bottom centre.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            VerticalSpacer(AppDimens.spacing(2))
            ButtonWithContent(stringResource(CommonStrings.confirmButton) , onClick = {
                showDialog.value = true
            })
            VerticalSpacer(AppDimens.spacing(6))
        }
    }
}
