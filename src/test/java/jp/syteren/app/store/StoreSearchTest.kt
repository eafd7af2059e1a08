/*
 * Unit tests, under Robolectric, for the store search helpers, using mock stores.
 * StoreCoreUseCase.filter keeps a store only if it matches every selected category, and an empty
 * category selects nothing out. CountByShopCategory and FloorCountFlow count the listed stores in
 * a shop category or on a floor. IdsMerger lays the filter screen's choices over the list's, and
 * CategoryListBuilder resets all categories.
 */
package jp.syteren.app.store

import app.store.search.CategoryListBuilder
import app.store.search.CountByShopCategory
import app.store.search.FloorCountFlow
import app.store.search.IdsMerger
import app.store.search.StoreCoreUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import jp.syteren.domain.entity.core.common.Ids
import jp.syteren.domain.entity.store.core.response.mockResponseStore
import jp.syteren.domain.entity.store.core.type.SearchCategoryType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreSearchTest {
    @Test
    fun aStorePassesWhenEverySelectedCategoryMatchesAndEmptyCategoriesKeepAll() {
        val store = mockResponseStore(1) // shop categories 1, 2, 3; floor 1
        // Pairs a category type with the chosen ids; no ids gives an empty selection.
        fun pick(type: SearchCategoryType, vararg ids: Int) = type to Ids(ids.toSet())
        // An empty ShopCategories selection keeps the store.
        assertEquals(true, StoreCoreUseCase.filter(store, listOf(pick(SearchCategoryType.ShopCategories))))
        // Within one category, one shared id is enough: 2 is among the store's 1, 2, 3, even
        // though 9 is not.
        assertEquals(true, StoreCoreUseCase.filter(store, listOf(pick(SearchCategoryType.ShopCategories, 2, 9))))
        // The shop category matches, but floor 5 is not the store's floor 1, so the store is
        // dropped.
        assertEquals(false, StoreCoreUseCase.filter(store, listOf(pick(SearchCategoryType.ShopCategories, 2), pick(SearchCategoryType.Floors, 5))))
    }

    @Test
    fun aCategoryCountsTheListedStoresInItAndNoListCountsNone() = runBlocking {
        // Store 1 keeps categories 1, 2, 3, while store 2 is changed to category 4 only.
        val stores = listOf(mockResponseStore(1), mockResponseStore(2).copy(shopCategories = listOf(4)))
        // Only store 1 is in category 2, so the count is 1.
        assertEquals(1, CountByShopCategory(flowOf(stores), 2).first())
        assertEquals(1, CountByShopCategory(flowOf(stores), 4).first())
        // A null store list counts 0 rather than failing.
        assertEquals(0, CountByShopCategory(flowOf(null), 2).first())
        // The copy of store 1 with a null floor adds nothing to floor 1's count.
        assertEquals(1, FloorCountFlow(flowOf(stores + stores[0].copy(floorId = null)), 1).first())
    }

    @Test
    fun applyingTakesTheFilterScreensIdsPerCategoryAndClearingEmptiesEveryCategory() {
        val list = listOf(SearchCategoryType.ShopCategories to Ids(setOf(1)), SearchCategoryType.Floors to Ids(setOf(2)))
        val screen = listOf(SearchCategoryType.Floors to Ids(setOf(3)), SearchCategoryType.Types to Ids(setOf(1)))
        // The list's order is kept: ShopCategories {1} stays, Floors {2} becomes the screen's {3},
        // and the screen's Types, which the list lacks, is left out.
        assertEquals(listOf(list[0], screen[0]), IdsMerger(screen)(list))
        // Whatever the input, the result pairs each SearchCategoryType, in values() order, with
        // empty Ids.
        assertEquals(SearchCategoryType.values().map { it to Ids() }, CategoryListBuilder(list))
    }
}
