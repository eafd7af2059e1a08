package jp.syteren.app.store

import app.store.search.StoreCoreUseCase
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
        fun pick(type: SearchCategoryType, vararg ids: Int) = type to Ids(ids.toSet())
        assertEquals(true, StoreCoreUseCase.filter(store, listOf(pick(SearchCategoryType.ShopCategories))))
        assertEquals(true, StoreCoreUseCase.filter(store, listOf(pick(SearchCategoryType.ShopCategories, 2, 9))))
        assertEquals(false, StoreCoreUseCase.filter(store, listOf(pick(SearchCategoryType.ShopCategories, 2), pick(SearchCategoryType.Floors, 5))))
    }
}
