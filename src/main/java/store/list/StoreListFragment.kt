/*
 * Renders a store search screen in Compose from abstract properties that subclasses fill in.
 * onCreateView reads every property inside the composable block and collects the selected-category
 * state so that the screen recomposes on change. It then forwards everything to SearchScreen
 * together with a search callback. That callback runs onBackAction, then onExitAction, then the
 * activity's back press.
 */
package store.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import app.coupon.ui2.createComposeView
import app.coupon2.SearchScreen
import app.state.InputEntity
import app.state.UiState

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

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow

/**
 * Subclasses supply the search type, result state, callbacks and the category lists. Each list
 * pairs an item id with a Flow<Int>, and this class only passes them on to SearchScreen.
 */
abstract class StoreListFragment : Fragment() {

    /**
     * Only its flow is read, and that flow's current value becomes SearchScreen's selectedIds.
     * Calling collectAsState() with no initial value means the flow is a StateFlow, so the first
     * frame already has a selection.
     */
    abstract val searchCategoryState: InputEntity.Factory<List<Pair<SearchCategoryType, Ids>>>

    abstract val searchType: SearchType

    abstract val storeList: UiState<ResponseStoreList>

    abstract val onBackAction: () -> Unit

    abstract val onExitAction: () -> Unit

    /**
     * This flow is handed over uncollected as countFilteredStoreList, so SearchScreen decides when
     * to observe it.
     */
    abstract val hitCountFlow: Flow<Int>

    abstract val typeCategoryItems: List<Pair<TypeCategoryItemId, Flow<Int>>>

    abstract val shopCategoryItems: List<Pair<ShopCategoryItemId, Flow<Int>>>

    abstract val restaurantCategoryItems: List<Pair<RestaurantCategoryItemId, Flow<Int>>>

    abstract val restaurantFeaturesItems: List<Pair<RestaurantFeaturesItemId, Flow<Int>>>

    abstract val floorCategoryItems: List<Pair<FloorCategoryItemId, Flow<Int>>>

    abstract val floorLevelCategoryItems: List<Pair<FloorLevelCategoryItemId, Flow<Int>>>

    /**
     * The lambda given to createComposeView calls the activity's onBackPressed. requireActivity
     * throws IllegalStateException if the fragment is not attached when that lambda runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createComposeView(true, null, { requireActivity().onBackPressed() }) {
        val type = this.searchType
        val listState = this.storeList
        // Reading .value inside composition subscribes this block. A new emission recomposes it
        // and passes the new selection to SearchScreen.
        val inputSource = this.searchCategoryState.flow
            .collectAsState().value
        val hitFlow = this.hitCountFlow
        val typeList = this.typeCategoryItems
        val shopList = this.shopCategoryItems
        val restaurantList = this.restaurantCategoryItems
        val restaurantFeaturesItems = this.restaurantFeaturesItems
        val floorCategoryItems = this.floorCategoryItems
        val floorLevelItems = this.floorLevelCategoryItems


        SearchScreen(
            searchType = type,
            responseStoreList = listState,
            selectedIds = inputSource,
            countFilteredStoreList = hitFlow,
            countTypeCategoryItemIds = typeList,
            countShopCategoryItemIds = shopList,
            countRestaurantCategoryItemIds = restaurantList,
            countRestaurantFeaturesItemIds = restaurantFeaturesItems,
            countFloorCategoryItemIds = floorCategoryItems,
            countFloorLevelCategoryItemIds = floorLevelItems,
            onSearch = remember(this) {
                {
                    // remember(this) keeps one lambda per fragment instance across recompositions,
                    // so SearchScreen gets a stable onSearch.
                    this.onBackAction()
                    this.onExitAction()
                    // This runs only after both callbacks return. requireActivity throws here if
                    // either callback left the fragment detached.
                    requireActivity().onBackPressed()
                }
            }
        )
    }
}
