/*
 * Builds the store search header: a search bar, an optional filter icon, and rows of selectable
 * type and floor chips. Selection lives in the shared selectedIdsEntity list of category-to-Ids
 * pairs. Each chip reads that list for its checked state, and on click hands over a ClickAction
 * that calls onToggle, then rewrites the list through an IdsUpdater. The SearchType decides which
 * chip sources appear.
 */
package store.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import jp.co.my.sunshine.city.R

import app.carousel.IconLabel

import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import jp.syteren.domain.entity.store.core.type.SearchCategoryType
import jp.syteren.domain.entity.store.core.type.SearchType

import app.state.InputSource
import app.state.UiState
import app.state.ValidInputSource

import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import app.theme.AppDimens

import widget.SearchBar
import widget.SelectableChip

/**
 * Passing a null filterClickAction hides both the filter icon and the chip rows, leaving only the
 * search bar.
 */
@Composable
fun SearchFilterBar(
    searchType: SearchType,
    searchText: ValidInputSource<String>,
    selectedIdsEntity: InputSource<List<Pair<SearchCategoryType, Ids>>>,
    storeListEntity: UiState<ResponseStoreList>? = null,
    filterClickAction: (() -> Unit)? = null,
    toggleNeedTrueFilter: () -> Unit,
    filterDeleteClickAction: () -> Unit = {},
    onSearch: (String) -> Unit = {},
) {
  Column(
    modifier = Modifier.padding(start = AppDimens.spacing(2), top = AppDimens.spacing(2), end = AppDimens.spacing(2)),
    verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(1))
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // Typed text is stored into searchText before onSearch runs, so anything reading searchText
      // inside onSearch sees the new value.
      SearchBar(
        text = searchText.valueProvider(),
        hint = stringResource(R.string.search_hint),
        modifier = Modifier.weight(0.75f),
        inputAction = { text ->
          searchText.update { text }
          onSearch(text)
        }
      )
      filterClickAction?.let {
        // True while no category has any selected id
        val isSelectedAll = selectedIdsEntity.valueProvider().all { it.second.ids.isNullOrEmpty() }
        // The plain icon shows while every entry has null or empty ids, including an empty list,
        // since all() is true then; one non-empty entry switches to ic_filter_selected.
        IconLabel(
          if (isSelectedAll) R.drawable.ic_filter else R.drawable.ic_filter_selected,
          Modifier.testTag("store_filter").clickable {
            // The delete callback runs before filterClickAction, so whatever it clears is done by
            // the time the filter action starts.
            filterDeleteClickAction()
            filterClickAction()
          }.weight(0.35f).padding(8.dp)
        )
      }
    }

    if (filterClickAction != null) {
      categoryRows(searchType, storeListEntity, selectedIdsEntity, toggleNeedTrueFilter)
    }
  }
}

@Composable
private fun categoryRows(
  searchDisplayType: SearchType,
  storeListEntity: UiState<ResponseStoreList>?,
  selectedIdsEntity: InputSource<List<Pair<SearchCategoryType, Ids>>>,
  onToggle: () -> Unit
) {
  // Citizen and Favorite share typesSearchCategory, while Shop and Restaurant use their own lists;
  // a null storeListEntity or data gives null and no type row.
  val typesSearchCategory = when (searchDisplayType) {
    SearchType.Citizen, SearchType.Favorite -> storeListEntity?.data?.typesSearchCategory
    SearchType.Shop -> storeListEntity?.data?.shopCategoriesSearchCategory
    SearchType.Restaurant -> storeListEntity?.data?.restaurantCategoriesSearchCategory
    else -> Pair(null, emptyList())
  }

  // Only Citizen, Shop and Restaurant get floor chips; other types get a null category, which the
  // check below turns into no floor section.
  val floorLevelsSearchCategory = when (searchDisplayType) {
    SearchType.Citizen, SearchType.Shop, SearchType.Restaurant -> {
      storeListEntity?.data?.floorLevelsSearchCategory
    }
    else -> Pair(null, emptyList())
  }

  Column(modifier = Modifier.padding(top = AppDimens.spacing(1))) {
    // Each type chip is keyed through ShopTermIdMapper and skipped when no selected entry has its
    // category; it is checked when that entry's ids contain term.id, and null ids count as
    // unchecked.
    typesSearchCategory?.second?.also { chips ->
      LazyRow(
        modifier = Modifier.background(color = SunshineThemeAccessor.colors.mist),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing(1)),
        verticalAlignment = Alignment.CenterVertically,
        content = {
          if (storeListEntity == null) return@LazyRow

          items(
            items = chips,
            key = ShopTermIdMapper,
            itemContent = { term ->
              val selectedData =
                selectedIdsEntity.valueProvider().find { it.first == typesSearchCategory.first } ?: return@items

              SelectableChip(
                selectedData.second.ids?.contains(term.id) ?: false,
                term.name,
                ShopTermClickAction(
                  onToggle = onToggle,
                  term = term,
                  selectedIdsEntity = selectedIdsEntity,
                  pair = typesSearchCategory
                )
              )
          })
        }
      )
    }

    floorLevelsSearchCategory?.also {
      // With a null category the label and row are both skipped, because no selected entry could
      // ever match it.
      if (it.first != null) {
        Column {
          Text(
            text = stringResource(R.string.floor_label),
            modifier = Modifier,
            color = SunshinePalette.slate,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = SunshineThemeAccessor.typography.caption
          )
          // Follows the type row's pattern, but keys chips by FloorTermIdMapper and clicks go
          // through FloorTermClickAction with the floor pair.
          LazyRow(
            modifier = Modifier.background(color = SunshineThemeAccessor.colors.mist),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing(1)),
            verticalAlignment = Alignment.CenterVertically,
            content = {
              if (storeListEntity == null) return@LazyRow

              items(
                items = it.second,
                key = FloorTermIdMapper,
                itemContent = { term ->
                  val selectedData =
                    selectedIdsEntity.valueProvider().find { selected -> selected.first == it.first } ?: return@items

                  SelectableChip(
                    selectedData.second.ids?.contains(term.id) ?: false,
                    term.name,
                    FloorTermClickAction(
                      onToggle = onToggle,
                      term = term,
                      selectedIdsEntity = selectedIdsEntity,
                      pair = it
                    )
                  )
                })
            }
          )
        }
      }
    }
  }
}
