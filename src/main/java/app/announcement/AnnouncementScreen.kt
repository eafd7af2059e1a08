/*
 * Builds the announcement screen in Compose: a scrolling column with a search field, a horizontal
 * row of category toggle buttons and one card per announcement, over a cream background. The
 * caller owns the search text and selected category as InputSource values. The text field writes
 * back through update, while category buttons only report clicks to
 * InfoAction.updateSelectedCategory. Category data comes from the loaded ResponseListInfo, and the
 * list draws nothing until that data is present.
 */
package app.announcement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.R
import app.info.AnnouncementCard
import app.state.InputSource
import app.state.UiState
import app.theme.AppDimens
import app.theme.SunshinePalette

import jp.syteren.domain.entity.info.dto.InfoAction
import jp.syteren.domain.entity.info.responce.Announcement
import jp.syteren.domain.entity.info.responce.AnnouncementCategory
import jp.syteren.domain.entity.info.responce.ResponseListInfo

@Composable
fun CategoryFilterRow(
    state: LazyListState,
    selectedCategory: InputSource<AnnouncementCategory?>,
    categories: List<AnnouncementCategory>?,
    infoAction: InfoAction
) {
    // When categories is null no buttons appear, but the spacer below is still emitted, so the
    // layout keeps its gap.
    if (categories != null) {
        val sorted = categories

        LazyRow(
            modifier = Modifier,
            state = state,
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing(1))
        ) {
            items(
                count = sorted.size,
                key = { sorted[it].sortKey }
            ) { index ->
                val category = sorted[index]
                // Selection is decided by id, not object identity. When nothing is selected, the
                // left side is null and a category with a non-null id is never highlighted.
                val isSelected = selectedCategory.valueProvider()?.id == category.id
                app.dropdown.ToggleButton(
                    isSelected = isSelected,
                    text = category.name,
                    onClick = { infoAction.updateSelectedCategory(category) },
                )
            }
        }
    }
    app.dropdown.Spacer(AppDimens.spacing(1))
}

@Composable
private fun SearchBar(
    searchText: InputSource<String>,
) {
    // app.dropdown.SunshineTextField (left out, app/dropdown/SunshineTextField.kt) stands in as the material field.
    androidx.compose.material.OutlinedTextField(
        value = searchText.valueProvider(),
        onValueChange = { inputText ->
            searchText.update { inputText }
        },
        singleLine = false,
        placeholder = { Text(stringResource(R.string.announcement_search)) },
    )
    app.dropdown.Spacer(AppDimens.spacing(2))
}

@Composable
fun AnnouncementList(
    state: LazyListState,
    searchText: InputSource<String>,
    selectedCategory: InputSource<AnnouncementCategory?>,
    responseListInfo: UiState<ResponseListInfo>,
    announcements: List<Announcement>?,
    infoAction: InfoAction
) {
    // An early return here means a missing data payload renders nothing at all, not even the
    // search field or the empty message.
    val categories = responseListInfo.data ?: return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SunshinePalette.cream)
    ) {
        val hasAnnouncements = !announcements.isNullOrEmpty()
        // This column scrolls with its own remembered state, while the state parameter is handed
        // to the category row below and so controls only that horizontal list.
        LazyColumn(
            state = rememberLazyListState(),
            contentPadding = PaddingValues(AppDimens.spacing(2)),
        ) {
            item {
                SearchBar(searchText)
            }
            item {
                CategoryFilterRow(state, selectedCategory, categories.categories, infoAction)
            }
            // The extra null test lets Kotlin smart-cast announcements, because the boolean stored
            // in hasAnnouncements does not carry that knowledge.
            if (announcements != null && hasAnnouncements) {
                items(
                    count = announcements.size,
                    key = { announcements[it].sortKey }
                ) {
                    val announcement = announcements[it]
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = AppDimens.spacing(1))
                    ) {
                        // Matches the announcement's category against category ids. If no id
                        // matches or the list is null, the card receives null.
                        val category =
                            categories.categories?.find { category -> category.id == announcement.category }
                        AnnouncementCard(
                            item = announcement,
                            category = category,
                            infoAction = infoAction
                        )
                    }
                }
            }
        }
        // Shown centered when there is nothing to list
        if (!hasAnnouncements) {
            // This text is declared after the LazyColumn, so it draws on top of it. The search bar
            // and filter row still show above it.
            Text(
                text = stringResource(R.string.announcement_empty),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
