/*
 * Shows a searchable list of FAQ entries whose answers expand and collapse on tap. FaqList reads
 * the entries from the UiState, sends search-field edits back through the InputSource, and keeps
 * the expanded rows as a snapshot list of indexes. Each FaqItem gets a plain expanded flag and a
 * toggle callback, so all expansion state lives in FaqList. The last entry is drawn as
 * highlighted: it has no separator and keeps room for its answer even when collapsed.
 */
package app.mypage.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import jp.syteren.domain.entity.myPage.response.Faq
import jp.syteren.domain.entity.myPage.response.ResponseFaq

import app.compose.ui.AnimatedPanel

import components.AppTextField
import components.Button

import resources.R

import app.state.InputSource
import app.state.UiState

import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor

@Composable
fun FaqList(
    boxScope: BoxScope,
    searchText: InputSource<String>,
    faqResponse: UiState<ResponseFaq>,
    onRetry: (() -> Unit)?,
) {
    // Indexes of the FAQ entries whose answers are shown
    val expandedIds = remember { mutableStateListOf<Int>() }
    // This is true only when data and its faq list both exist and the list is empty; null data or
    // a null list gives false, so neither state shows the empty message.
    val isFaqEmpty = faqResponse.data?.faq?.isEmpty() == true

    // The message is aligned to the centre of the caller's Box through boxScope, and the Column
    // below is still drawn on top of it.
    if (isFaqEmpty) {
        Text(
            text = stringResource(R.string.faq_empty),
            modifier = with(boxScope) { Modifier.align(Alignment.Center) },
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppDimens.spacing(3)),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(3)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The retry button appears only when a retry action is given and the list is not known to
        // be empty, which includes the case of null data.
        if (onRetry != null) {
            if (!isFaqEmpty) {
                Button(
                    text = stringResource(R.string.faq_retry),
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = AppDimens.spacing(2)),
                    contentPadding = PaddingValues(horizontal = AppDimens.spacing(2)),
                    textStyle = SunshineThemeAccessor.typography.button,
                    onClick = onRetry,
                )
            }
        }

        Box(
            modifier = Modifier.padding(horizontal = AppDimens.spacing(2)),
        ) {
            // The field shows the current value from valueProvider, and each edit replaces the
            // stored value with the new text.
            AppTextField(
                text = searchText.valueProvider(),
                placeHolder = stringResource(R.string.faq_search_hint),
                onValueChange = { text -> searchText.update { text } },
            )
        }

        // Weight 1 makes the list fill the height left under the button and search field.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(bottom = AppDimens.spacing(3)),
        ) {
            // No rows are produced when data or its faq list is null. Each row's key is its
            // question, or its index when the question is null.
            faqResponse.data?.faq?.let { faqList ->
                itemsIndexed(
                    faqList,
                    key = { index, faq -> faq.question ?: index },
                ) { index, faq ->
                    FaqItem(
                        faq = faq,
                        expanded = expandedIds.contains(index),
                        highlighted = index == faqList.lastIndex,
                        onClick = remember(expandedIds, index) {
                            {
                                // This toggles membership. With expandedIds = [2], tapping row 2
                                // empties the list and tapping row 0 gives [2, 0]. The Int
                                // argument removes that value, not the element at that position.
                                if (expandedIds.contains(index)) {
                                    expandedIds.remove(index)
                                } else {
                                    expandedIds.add(index)
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun FaqItem(
    faq: Faq,
    expanded: Boolean,
    highlighted: Boolean,
    onClick: () -> Unit,
) {
    // The arrow turns smoothly to 180 degrees when expanded and back to 0 when collapsed.
    val angle by animateFloatAsState(targetValue = if (expanded) 180f else 0f)

    val itemModifier = Modifier.fillMaxWidth()
    Column(
        modifier = (
            if (!highlighted) {
                // The 1dp bottom padding over the divider color draws a separator line
                itemModifier
                    .background(SunshinePalette.fog)
                    .padding(bottom = 1.dp)
            } else {
                // The highlighted last item gets no separator strip under it.
                itemModifier
            }
            ).background(Color.White),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(AppDimens.spacing(2)),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // With no question, the arrow is the Row's only child, and SpaceBetween places it at
            // the start.
            faq.question?.let {
                Text(
                    text = it,
                    modifier = Modifier.weight(1f),
                    style = SunshineThemeAccessor.typography.infoText,
                )
            }

            Image(
                painter = painterResource(R.drawable.ic_faq_arrow),
                contentDescription = null,
                modifier = Modifier.rotate(angle),
            )
        }

        // Entries without an answer have no answer area, but tapping them still toggles the arrow.
        faq.answer?.let { answer ->
            val answerModifier = Modifier.padding(horizontal = AppDimens.spacing(2))
            Box(
                modifier = if (expanded) {
                    answerModifier.padding(bottom = AppDimens.spacing(2))
                } else {
                    answerModifier
                },
            ) {
                // The Box stacks both texts in one place, so the visible answer draws over its
                // transparent copy inside the reserved height.
                if (highlighted) {
                    // Transparent copy keeps the answer's height reserved
                    Text(
                        text = answer,
                        color = Color.Transparent,
                    )
                }
                // The answer's visibility follows the expanded flag passed down from FaqList.
                AnimatedPanel(
                    visible = expanded,
                    alignment = Alignment.Bottom,
                ) {
                    Text(text = answer)
                }
            }
        }
    }
}
