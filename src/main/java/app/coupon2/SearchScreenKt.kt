/*
 * Lays out the store filter screen as a column with two parts: FormSelectCategory on top and a
 * footer below with clear, search and result-count controls. The form gets the search type, the
 * store-list state, the shared selectedIds input and the per-item count flows unchanged. The
 * footer collects countFilteredStoreList once and passes that one number to the search button and
 * to the count display. The clear button writes DefaultCategorySelection into selectedIds, the
 * same input the form receives, so a reset goes through one shared selection.
 */
package app.coupon2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.filter.FilterLabelString
import app.state.InputSource
import app.state.UiState
import app.dropdown.ButtonWithContent
import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.core.type.FloorCategoryItemId
import jp.syteren.domain.entity.core.type.FloorLevelCategoryItemId
import jp.syteren.domain.entity.core.type.RestaurantCategoryItemId
import jp.syteren.domain.entity.core.type.RestaurantFeaturesItemId
import jp.syteren.domain.entity.core.type.ShopCategoryItemId
import jp.syteren.domain.entity.core.type.TypeCategoryItemId
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import jp.syteren.domain.entity.store.core.type.SearchCategoryType
import jp.syteren.domain.entity.store.core.type.SearchType
import kotlinx.coroutines.flow.Flow
import store.ui.FormSelectCategory

/// 絞り込み画面表示
@Composable
fun SearchScreen(
    searchType: SearchType,
    responseStoreList: UiState<ResponseStoreList>,
    selectedIds: InputSource<List<Pair<SearchCategoryType, Ids>>>,
    countFilteredStoreList: Flow<Int>,
    countTypeCategoryItemIds: List<Pair<TypeCategoryItemId, Flow<Int>>>,
    countShopCategoryItemIds: List<Pair<ShopCategoryItemId, Flow<Int>>>,
    countRestaurantCategoryItemIds: List<Pair<RestaurantCategoryItemId, Flow<Int>>>,
    countRestaurantFeaturesItemIds: List<Pair<RestaurantFeaturesItemId, Flow<Int>>>,
    countFloorCategoryItemIds: List<Pair<FloorCategoryItemId, Flow<Int>>>,
    countFloorLevelCategoryItemIds: List<Pair<FloorLevelCategoryItemId, Flow<Int>>>,
    onSearch: () -> Unit
) {
    // Both children are weighted (8.5 and 1.5, 10 in total), so the column's height splits 85% to
    // the form and 15% to the footer.
    Column(
        modifier = Modifier
            .background(
                color = SunshineThemeAccessor.colors.cream
            )
            .fillMaxSize()
    ) {
        // Weight 8.5 of 10 gives the category form 85% of the column height.
        Box(
            modifier = Modifier
                .weight(8.5f)
        ) {
            // Each count list pairs an item id with its own Flow<Int>, and the form receives every
            // list as it is.
            FormSelectCategory(
                searchType = searchType,
                responseStoreList = responseStoreList,
                selectedIds = selectedIds,
                countTypeCategoryItemIds = countTypeCategoryItemIds,
                countShopCategoryItemIds = countShopCategoryItemIds,
                countRestaurantCategoryItemIds = countRestaurantCategoryItemIds,
                countRestaurantFeaturesItemIds = countRestaurantFeaturesItemIds,
                countFloorCategoryItemIds = countFloorCategoryItemIds,
                countFloorLevelCategoryItemIds = countFloorLevelCategoryItemIds
            )
        }

        // フッター表示部分
        Row(
            modifier = Modifier
                .weight(1.5f)
                .fillMaxSize()
                .background(
                    color = SunshinePalette.mist
                )
                .padding(
                    start = AppDimens.spacing(2),
                    end = AppDimens.spacing(2),
                    bottom = AppDimens
                        .spacing(4)
                ),
            horizontalArrangement = Arrangement.spacedBy(
                AppDimens
                    .spacing(1)
            ),
            verticalAlignment = Alignment.Bottom,
            content = {
                val _count = countFilteredStoreList
                    .collectAsState(
                        initial = 0
                    )
                    .value
                // 絞り込みを解除/検索ボタン表示
                drawClearAndSearch(
                    count = _count,
                    selectedIds = selectedIds,
                    onSearch = onSearch
                )
                // お気に入り以外の場合は絞り込み件数を表示
                if (searchType != SearchType.Favorite) {
                    // Favourite searches hide the count. Clear (0.3) and search (0.5) then split
                    // the width 37.5% to 62.5%, after spacing. Otherwise the three weights 0.3,
                    // 0.5 and 0.2 add up to the full width.
                    drawCount(
                        count = _count
                    )
                }
            }
        )
    }
}

/// 下段の絞り込みを解除/検索ボタン表示
@Composable
private fun RowScope.drawClearAndSearch(
    count: Int,
    selectedIds: InputSource<List<Pair<SearchCategoryType, Ids>>>,
    onSearch: () -> Unit,
) {
    // 絞り込みを解除ボタン
    // 押すと条件を全て解除
    ButtonWithContent(
        text = stringResource(FilterLabelString.clearFilter),
        modifier = Modifier
            .weight(0.3f),
        style = SunshineThemeAccessor.typography
            .infoText,
        onClick = { selectedIds.update(DefaultCategorySelection) }
    )

    // 検索ボタン
    SecondaryButtonSpacerFree(
        count = count,
        onSearch = onSearch
    )
}

/// 検索ボタン表示
@Composable
private fun RowScope.SecondaryButtonSpacerFree(
    count: Int,
    onSearch: () -> Unit,
) {
    // enabled is count > 0. The count comes from collectAsState with an initial value of 0, so the
    // button stays disabled until the flow emits a positive value. It also stays disabled whenever
    // the filters match no stores.
    ButtonWithContent(
        text = stringResource(FilterLabelString.search),
        modifier = Modifier
            .weight(0.5f),
        style = SunshineThemeAccessor.typography
            .textWhite,
        enabled = count > 0,
        onClick = onSearch
    )
}

/// 下段の絞り込み件数表示
@Composable
private fun RowScope.drawCount(
    count: Int
) {
    // Weight 0.2 gives this block a fifth of the footer width, measured after the 1-step gaps
    // between buttons. Its contents sit at the bottom, in line with the buttons.
    Column(
        modifier = Modifier
            .weight(0.2f),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is a string resource and sits above the number.
        val _z0 = stringResource(FilterLabelString.filteredCount)
        // The label uses the smaller label style so the number below stands out.
        Text(
            text = _z0,
            style = SunshineThemeAccessor.typography
                .label
        )
        // The number and its unit sit side by side, aligned on their bottom edges, because their
        // text styles differ.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            // The number has no grouping or padding: 12 shows as "12" and 1234 as "1234".
            val _z1 = count
                .toString()
            // The number is orange in the larger title style.
            Text(
                text = _z1,
                color = SunshinePalette
                    .orange,
                style = SunshineThemeAccessor.typography
                    .title
            )
            // The unit comes from a separate resource and is drawn after the number, not built
            // into one string.
            val _z2 = stringResource(FilterLabelString.countUnit)
            // The unit is orange like the number, but in the smaller infoText style.
            Text(
                text = _z2,
                color = SunshinePalette
                    .orange,
                style = SunshineThemeAccessor.typography
                    .infoText
            )
        }
    }
}
