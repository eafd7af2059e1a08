/*
 * Builds the store-search filter form in Compose. A fixed block of type toggles sits above a
 * scrolling list of category sections, floor sections and price dropdowns, and each of these is
 * shown or hidden by the search type and, while filtering, by which type ids are selected. Every
 * control reads its checked or chosen state from the shared selectedIds input and writes back
 * through its update, replacing the whole entry for its SearchCategoryType. FormSelectCategory
 * decides which sections exist and whether filtering applies, then hands each term to
 * FilterTermRow and the prices to addPriceCategories, with SectionTitle heading each section.
 * Per-term counts come from flows matched to terms by id.
 */
package store.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.my.sunshine.city.R
import app.carousel.IconLabel
import app.dropdown.DropdownField
import app.dropdown.ToggleRow
import app.state.InputSource
import app.state.UiState
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import app.theme.AppDimens
import jp.syteren.domain.entity.core.common.FilteringTerm
import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.core.type.CategoryItem
import jp.syteren.domain.entity.core.type.FloorCategoryItemId
import jp.syteren.domain.entity.core.type.FloorLevelCategoryItemId
import jp.syteren.domain.entity.core.type.RestaurantCategoryItemId
import jp.syteren.domain.entity.core.type.RestaurantFeaturesItemId
import jp.syteren.domain.entity.core.type.ShopCategoryItemId
import jp.syteren.domain.entity.core.type.TypeCategoryItemId
import jp.syteren.domain.entity.store.core.response.Price
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import jp.syteren.domain.entity.store.core.type.SearchCategoryType
import jp.syteren.domain.entity.store.core.type.SearchType
import kotlinx.coroutines.flow.Flow

/**
 * Each of the six count lists pairs a category item id with a flow of counts, and a term with no
 * matching pair gets a null count. Every section reads from responseStoreList.data, so while data
 * is null all section lists are empty and only the outer columns are laid out.
 */
@Composable
fun FormSelectCategory(
    searchType: SearchType,
    responseStoreList: UiState<ResponseStoreList>,
    selectedIds: InputSource<List<Pair<SearchCategoryType, Ids>>>,
    countTypeCategoryItemIds: List<Pair<TypeCategoryItemId, Flow<Int>>>,
    countShopCategoryItemIds: List<Pair<ShopCategoryItemId, Flow<Int>>>,
    countRestaurantCategoryItemIds: List<Pair<RestaurantCategoryItemId, Flow<Int>>>,
    countRestaurantFeaturesItemIds: List<Pair<RestaurantFeaturesItemId, Flow<Int>>>,
    countFloorCategoryItemIds: List<Pair<FloorCategoryItemId, Flow<Int>>>,
    countFloorLevelCategoryItemIds: List<Pair<FloorLevelCategoryItemId, Flow<Int>>>
) {
    // Holds the selected type ids, or null when selectedIds has no Types entry. It is read once
    // per composition and shared by the cleanup effect and by every section gate below.
    val selectedTypesIds = selectedIds.valueProvider.invoke().find { it.first == SearchCategoryType.Types }?.second?.ids

    // Cleanup runs only on the citizen search, so other search types keep their selections
    // untouched.
    if (searchType == SearchType.Citizen) {
        // The effect is keyed on the selectedIds object rather than its value, so it reruns when a
        // different InputSource is passed, not on each toggle. The branches are tried in order and
        // only the first match applies. With no types, everything but the Types entry is dropped.
        // With types [2], only shop categories are dropped. With types [1], only restaurant
        // categories are dropped. With [1, 2], nothing changes.
        LaunchedEffect(selectedIds) {
            // Drop category selections that the selected types no longer cover
            if (selectedTypesIds.isNullOrEmpty()) {
                selectedIds.update { selected -> selected.filter { it.first == SearchCategoryType.Types } }
            } else if (!selectedTypesIds.contains(1)) {
                selectedIds.update { selected -> selected.filterNot { it.first == SearchCategoryType.ShopCategories } }
            } else if (!selectedTypesIds.contains(2)) {
                selectedIds.update { selected -> selected.filterNot { it.first == SearchCategoryType.RestaurantCategories } }
            }
        }
    }

    // Each section source wraps the single nullable pair from the response with listOfNotNull,
    // giving zero or one entries, so each forEach below runs at most once. A search type outside
    // the listed ones gets an empty list, and its section is never emitted.
    val typesSearchCategory = if (searchType == SearchType.Favorite || searchType == SearchType.Citizen) {
        listOfNotNull(responseStoreList.data?.typesSearchCategory)
    } else {
        emptyList()
    }

    val shopCategoriesSearchCategory = if (searchType == SearchType.Citizen || searchType == SearchType.Shop) {
        listOfNotNull(responseStoreList.data?.shopCategoriesSearchCategory)
    } else {
        emptyList()
    }

    val restaurantCategoriesSearchCategory =
        if (searchType == SearchType.Citizen || searchType == SearchType.Restaurant) {
            listOfNotNull(responseStoreList.data?.restaurantCategoriesSearchCategory)
        } else {
            emptyList()
        }

    // Floors and floor levels exist for the citizen, shop and restaurant searches, so any other
    // search type, such as favorite, gets neither.
    val floorsSearchCategory = if (searchType == SearchType.Citizen || searchType == SearchType.Shop || searchType == SearchType.Restaurant) {
        listOfNotNull(responseStoreList.data?.floorsSearchCategory)
    } else {
        emptyList()
    }

    val floorLevelsSearchCategory = if (searchType == SearchType.Citizen || searchType == SearchType.Shop || searchType == SearchType.Restaurant) {
        listOfNotNull(responseStoreList.data?.floorLevelsSearchCategory)
    } else {
        emptyList()
    }

    val restaurantFeaturesSearchCategory =
        if (searchType == SearchType.Citizen || searchType == SearchType.Restaurant) {
            listOfNotNull(responseStoreList.data?.restaurantFeaturesSearchCategory)
        } else {
            emptyList()
        }

    // Price dropdowns exist only for the restaurant and citizen searches, and a null here means no
    // price section at all.
    val priceCategories = when (searchType) {
        SearchType.Restaurant, SearchType.Citizen -> responseStoreList.data?.priceCategories
        else -> null
    }

    // CityenのときにStoreを絞り込んでるかどうかを確認
    val applyFiltering = selectedIds.valueProvider.invoke().find { it.first == SearchCategoryType.Types }?.second?.ids?.isNotEmpty() ?: false ||
            searchType != SearchType.Citizen

    // applyFiltering, computed just above, parses as (types non-empty ?: false) || not citizen,
    // because Elvis binds tighter than ||. A citizen search with no types selected therefore gives
    // false: every section below is shown ungated, and FilterTermRow tints unselected terms.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The type toggles are laid out in a plain column outside the lazy list, so they do not
        // scroll with the sections below.
        Column(modifier = Modifier.background(SunshinePalette.mist)) {
            typesSearchCategory.forEach { category ->
                category.second.forEachIndexed { _, term ->
                    val name = term.name
                    // A term without a name gets no toggle, but the divider after this block is
                    // still drawn for it.
                    if (name != null) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // collectAsState starts at 0 until the flow emits, and a term with no
                            // matching flow leaves count null.
                            val count = countTypeCategoryItemIds.find { it.first.id == term.id }?.second?.collectAsState(initial = 0)?.value
                            val checked = selectedIds.valueProvider.invoke()
                                .find { it.first == category.first }
                                ?.second?.ids?.contains(term.id) == true
                            // Counts are hidden on the favorite search. On a change, a term with a
                            // null id leaves the list untouched. Otherwise the id is added or
                            // removed, and the category's entry is filtered out and re-appended,
                            // so the last-edited category always ends up last in selectedIds.
                            ToggleRow(
                                checked,
                                name,
                                SunshinePalette.mist,
                                Modifier.fillMaxWidth(),
                                SunshineThemeAccessor.typography.infoText,
                                count = count,
                                showCount = searchType != SearchType.Favorite,
                                onValueChanged = { isChecked ->
                                    selectedIds.update { selected ->
                                        val id = term.id ?: return@update selected
                                        val currentIds = selected.find { it.first == category.first }?.second?.ids.orEmpty()
                                        val newIds = if (isChecked) currentIds + id else currentIds - id
                                        selected.filterNot { it.first == category.first } + (category.first to Ids(newIds))
                                    }
                                }
                            )
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .background(SunshinePalette.fog)
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(SunshinePalette.white)
        ) {
            // Sections are emitted in a fixed order: shop, restaurant categories, floors, floor
            // levels, restaurant features, price. The bottom content padding of spacing(15) adds
            // scrollable space after the last row.
            LazyColumn(
                modifier = Modifier.padding(horizontal = AppDimens.spacing(2)),
                contentPadding = PaddingValues(top = AppDimens.spacing(1), bottom = AppDimens.spacing(15))
            ) {
                // For example, a citizen search with types [2] skips this section, while a citizen
                // search with no types shows it because applyFiltering is false. A shop search
                // always shows it.
                shopCategoriesSearchCategory.forEach { category ->
                    // Shop categories need the shop type while filtering, except on the shop search
                    if (selectedTypesIds?.contains(1) != true && applyFiltering && searchType != SearchType.Shop) {
                        return@forEach
                    }
                    val stringId = category.first.stringId
                    if (stringId != null) {
                        item { SectionTitle(stringId) }
                    }
                    // Terms are laid out two per row. Five terms chunk into [a,b], [c,d], [e],
                    // giving three lazy items, and since each cell has weight 1f, a lone last cell
                    // spans the full row width.
                    val chunkedTerms = category.second.chunked(2)
                    items(chunkedTerms.size) { index ->
                        Row {
                            chunkedTerms[index].forEach { term ->
                                Box(modifier = Modifier.weight(1f)) {
                                    FilterTermRow(term, category, selectedIds, applyFiltering, countShopCategoryItemIds)
                                }
                            }
                        }
                    }
                }

                // This gate is the exact negation of the skip test used for shop categories,
                // written as a positive condition. For example, a citizen search with types [1]
                // hides the section.
                restaurantCategoriesSearchCategory.forEach { category ->
                    // Restaurant categories need the restaurant type while filtering, except on the restaurant search
                    if (selectedTypesIds?.contains(2) == true || !applyFiltering || searchType == SearchType.Restaurant) {
                        val stringId = category.first.stringId
                        if (stringId != null) {
                            item { SectionTitle(stringId) }
                        }
                        val chunkedTerms = category.second.chunked(2)
                        items(chunkedTerms.size) { index ->
                            Row {
                                chunkedTerms[index].forEach { term ->
                                    Box(modifier = Modifier.weight(1f)) {
                                        FilterTermRow(term, category, selectedIds, applyFiltering, countRestaurantCategoryItemIds)
                                    }
                                }
                            }
                        }
                    }
                }

                // Floor sections are never gated by the selected types and appear whenever the
                // search type supplies them.
                floorsSearchCategory.forEach { category ->
                    val stringId = category.first.stringId
                    if (stringId != null) {
                        item { SectionTitle(stringId) }
                    }
                    val chunkedTerms = category.second.chunked(2)
                    items(chunkedTerms.size) { index ->
                        Row {
                            chunkedTerms[index].forEach { term ->
                                Box(modifier = Modifier.weight(1f)) {
                                    FilterTermRow(term, category, selectedIds, applyFiltering, countFloorCategoryItemIds)
                                }
                            }
                        }
                    }
                }

                floorLevelsSearchCategory.forEach { category ->
                    val stringId = category.first.stringId
                    if (stringId != null) {
                        item { SectionTitle(stringId) }
                    }
                    // Floor levels use three cells per row, so seven levels give rows of 3, 3 and
                    // 1.
                    val chunkedTerms = category.second.chunked(3)
                    items(chunkedTerms.size) { index ->
                        Row {
                            chunkedTerms[index].forEach { term ->
                                Box(modifier = Modifier.weight(1f)) {
                                    FilterTermRow(term, category, selectedIds, applyFiltering, countFloorLevelCategoryItemIds)
                                }
                            }
                        }
                    }
                }

                // Restaurant features share the restaurant-category gate, written here as an early
                // skip like the shop section.
                restaurantFeaturesSearchCategory.forEach { category ->
                    if (selectedTypesIds?.contains(2) != true && applyFiltering && searchType != SearchType.Restaurant) {
                        return@forEach
                    }
                    val stringId = category.first.stringId
                    if (stringId != null) {
                        item { SectionTitle(stringId) }
                    }
                    val chunkedTerms = category.second.chunked(2)
                    items(chunkedTerms.size) { index ->
                        Row {
                            chunkedTerms[index].forEach { term ->
                                Box(modifier = Modifier.weight(1f)) {
                                    FilterTermRow(term, category, selectedIds, applyFiltering, countRestaurantFeaturesItemIds)
                                }
                            }
                        }
                    }
                }

                // Price dropdowns follow the same restaurant gate, and the whole price block
                // becomes one lazy item built by addPriceCategories.
                if (priceCategories != null) {
                    if (selectedTypesIds?.contains(2) == true || !applyFiltering || searchType == SearchType.Restaurant) {
                        addPriceCategories(priceCategories, selectedIds, applyFiltering)
                    }
                }
            }
        }
    }
}

/**
 * Heads a section with a 24dp icon, a small gap and the text of the string resource whose id is
 * passed in.
 */
@Composable
fun SectionTitle(id: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppDimens.spacing(1.5), bottom = AppDimens.spacing(0.5)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconLabel(R.drawable.ic_section_title, Modifier.size(24.dp))
        Spacer(modifier = Modifier.width(AppDimens.spacing(0.2)))
        Text(
            text = stringResource(id),
            style = SunshineThemeAccessor.typography.infoText
        )
    }
}

/**
 * Renders one term as a toggle with its count and a divider, and writes changes back to
 * selectedIds the same way the type toggles do. The enabled parameter carries applyFiltering and
 * only selects the colour and text weight. The toggle's own enabled flag comes from isCompact,
 * which the calls in this file leave at false. Because List is covariant, any of the per-category
 * count lists can be passed as the count parameter.
 */
@Composable
fun FilterTermRow(
    item: FilteringTerm,
    category: Pair<SearchCategoryType, List<FilteringTerm>>,
    selectedIds: InputSource<List<Pair<SearchCategoryType, Ids>>>,
    enabled: Boolean,
    countShopCategoryIdsInt: List<Pair<CategoryItem, Flow<Int>>>,
    isCompact: Boolean = false
) {
    // A term with no matching count flow gets a null count, and a matched flow reads 0 until it
    // emits.
    val count = countShopCategoryIdsInt.find { it.first.id == item.id }?.second?.collectAsState(initial = 0)?.value

    // Without filtering, only selected terms are highlighted
    val color = if (!enabled) {
        val isSelected = selectedIds.valueProvider.invoke()
            .find { it.first == category.first }
            ?.second?.ids?.contains(item.id) == true
        if (!isSelected) SunshinePalette.cream else SunshinePalette.white
    } else {
        SunshinePalette.white
    }

    Column(modifier = Modifier.background(color)) {
        // isBold mirrors the colour choice. Without filtering, a selected term is white and bold
        // and an unselected one is cream and regular; with filtering, every term is white and
        // bold.
        val isBold = if (!enabled) {
            selectedIds.valueProvider.invoke()
                .find { it.first == category.first }
                ?.second?.ids?.contains(item.id) == true
        } else {
            true
        }
        // The checked state is computed separately from isBold, so with filtering on, a row is
        // bold whether or not it is checked.
        val isChecked = selectedIds.valueProvider.invoke()
            .find { it.first == category.first }
            ?.second?.ids?.contains(item.id) ?: false

        // A null name shows as an empty label rather than skipping the row, unlike the type
        // toggles. A null id makes the update return the list unchanged.
        ToggleRow(
            isChecked,
            item.name ?: "",
            color,
            Modifier.fillMaxWidth(),
            textStyle = if (isBold) SunshineThemeAccessor.typography.text else SunshineThemeAccessor.typography.infoText,
            count = count,
            enabled = isCompact,
            onValueChanged = { checked ->
                selectedIds.update { selected ->
                    val id = item.id ?: return@update selected
                    val currentIds = selected.find { it.first == category.first }?.second?.ids.orEmpty()
                    val newIds = if (checked) currentIds + id else currentIds - id
                    selected.filterNot { it.first == category.first } + (category.first to Ids(newIds))
                }
            }
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(SunshinePalette.fog)
        )
    }
}

/**
 * Adds the whole price section as one lazy item, so it is composed and scrolled as a unit.
 * Categories are taken in pairs: each pair gets its captions stacked first, then one row holding a
 * dropdown and a suffix per category. The background is white while filtering and cream otherwise,
 * and the same flag enables the dropdowns.
 */
private fun LazyListScope.addPriceCategories(
    priceCategories: List<Pair<SearchCategoryType, List<Price>?>>,
    selectedIds: InputSource<List<Pair<SearchCategoryType, Ids>>>,
    enabled: Boolean
) {
    val color = if (enabled) SunshinePalette.white else SunshinePalette.cream

    item {
        Column {
            SectionTitle(R.string.price_section_title)
            priceCategories.chunked(2).forEach { rowCategories ->
                Column {
                    rowCategories.forEach { category ->
                        val stringId = category.first.stringId
                        if (stringId != null) {
                            Text(
                                text = stringResource(stringId),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = AppDimens.spacing(0.5)),
                                style = SunshineThemeAccessor.typography.caption
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        rowCategories.forEachIndexed { index, category ->
                            // 0 and -1 mean no price
                            val prices = category.second?.mapNotNull { price ->
                                price.price?.let {
                                    // Null prices are dropped, so prices [1000, 0, null, 3000]
                                    // become the options 1000, -, 3000.
                                    if (it == 0 || it == -1) "-" else price.price.toString()
                                }
                            }
                            // The placeholder and suffix texts switch to their labeled variants
                            // when the category has a caption string.
                            val placeholder = stringResource(
                                if (category.first.stringId != null) R.string.price_hint_labeled else R.string.price_hint
                            )
                            // Only the first stored id is passed to the dropdown as the current
                            // choice, converted to text.
                            val selectedPrice = selectedIds.valueProvider.invoke()
                                .find { it.first == category.first }
                                ?.second?.ids?.firstOrNull()?.toString()
                            // Choosing an option replaces the category's entry: "3000" stores
                            // Ids(setOf(3000)), while "-" or a null choice fails toIntOrNull, so
                            // listOfNotNull adds nothing and the category's price selection is
                            // cleared.
                            DropdownField(
                                enabled,
                                prices.orEmpty(),
                                11,
                                selectedPrice,
                                Modifier
                                    .background(color)
                                    .weight(1f)
                                    .defaultMinSize(minHeight = AppDimens.spacing(5)),
                                placeholder,
                                { selected ->
                                    selectedIds.update { selectedList ->
                                        selectedList.filterNot { it.first == category.first } +
                                            listOfNotNull(selected?.toIntOrNull()?.let { category.first to Ids(setOf(it)) })
                                    }
                                }
                            )

                            val suffix = stringResource(
                                if (category.first.stringId != null) R.string.price_suffix_labeled else R.string.price_suffix
                            )
                            // The first suffix in a row is centred vertically, and later ones sit
                            // on the bottom edge of the bottom-aligned row.
                            val alignedModifier = if (index == 0) {
                                Modifier.align(Alignment.CenterVertically)
                            } else {
                                Modifier.align(Alignment.Bottom)
                            }
                            Text(
                                text = suffix,
                                modifier = alignedModifier.defaultMinSize(minWidth = AppDimens.spacing(4)),
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = SunshineThemeAccessor.typography.caption
                            )
                        }
                    }
                    // A Spacer carrying only bottom padding takes that padding as its height,
                    // leaving a gap of spacing(1) under each price row.
                    Spacer(modifier = Modifier.padding(bottom = AppDimens.spacing(1)))
                }
            }
        }
    }
}
