/*
 * Shows a shop search list screen in Compose. The backing ShopSearchViewModel is scoped to the
 * activity, so other fragments in that activity share its search state. onCreate initializes the
 * navigator's navigation state before onCreateView collects its flows. The list turns a chosen
 * store id into navigation to the detail screen. The filter bar opens a selection screen, raises
 * the filter-sheet flag or runs a search.
 */
package jp.syteren.presentation.view.store.shop.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.coupon.ui2.createComposeView
import shopdi.ShopDependencies
import jp.co.my.sunshine.city.R
import app.directions.ShopFragmentDirections
import jp.syteren.domain.entity.store.core.type.SearchType
import navigation.navigateFromFragment
import search.ShopSearchViewModel
import store.ui.SearchFilterBar
import store.ui.ShopList
import viewmodel.BaseViewModel

class ListSearchShopFragment : Fragment() {

    /**
     * activityViewModels keeps one instance per host activity, and the factory lambda runs only
     * when that instance does not exist yet.
     */
    private val viewModel: ShopSearchViewModel by activityViewModels {
        BaseViewModel.Factory {
            ShopSearchViewModel(
                requireActivity().application, ShopDependencies
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every fragment creation, including recreation, and always before onCreateView
        // collects the navigation flows below.
        viewModel.navigator.navigation.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(
        true,
        R.string.shopServiceList,
        onBack = {
            viewModel.navigator.navigation.filterSheetVisible.flow.value.update { false }
            requireActivity().onBackPressed()
        },
    ) {
            // 検索テキスト、店舗リスト、検索結果、カテゴリ、適用操作などの状態を Compose へ委譲する。
            val searchText = viewModel.navigator.input.flow.collectAsState()
            // The initial value is null until the flow emits, so ShopList receives a State whose
            // value may be null.
            val stores = viewModel.navigator.navigation.stores.collectAsState(null)
            val results = viewModel.navigator.navigation.query.storeListFlow.store.collectAsState()
            val categories = viewModel.navigator.navigation.selectedIds.flow.collectAsState()
            // Sets the sheet flag to true, and onBack resets it to false before handing back
            // handling to the activity.
            val applySearch: () -> Unit = {
                viewModel.navigator.navigation.filterSheetVisible.flow.value.update { true }
            }

            // 詳細画面への遷移を StoreList 側から受け取り、Navigation コンポーネントへ橋渡しする。
            ShopList(stores, { storeId ->
                ShopFragmentDirections.toDetailSearchShop(storeId)
                    .navigateFromFragment(this@ListSearchShopFragment)
            }) {
                // Rendered as ShopList's trailing content. Its filter click navigates without
                // touching the view model, while onSearch delegates to executeSearch.
                SearchFilterBar(
                    searchType = SearchType.Shop,
                    searchText = searchText.value,
                    selectedIdsEntity = categories.value,
                    storeListEntity = results.value,
                    filterClickAction = {
                        ShopFragmentDirections.toSelectSearchShop()
                            .navigateFromFragment(this@ListSearchShopFragment)
                    },
                    toggleNeedTrueFilter = applySearch,
                    onSearch = {
                        viewModel.navigator.navigation.executeSearch()
                    },
                )
            }
        }
}
