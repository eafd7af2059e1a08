package jp.syteren.presentation.view.store.shop.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import composehost.createComposeView
import dependency.AppDependencies
import app.directions.ShopFragmentDirections
import jp.syteren.domain.entity.store.core.type.SearchType
import navigation.navigateFromFragment
import search.ShopSearchViewModel
import storeui.SearchFilterBar
import storeui.StoreList
import theme.ScreenTheme
import viewmodel.ViewModelFactories

class ListSearchShopFragment : Fragment() {

    /**
     * Scoped to the activity, so the instance outlives this fragment and is shared with any
     * fragment of the same activity that requests it this way. The factory runs only when the
     * activity holds no instance yet.
     */
    private val viewModel: ShopSearchViewModel by activityViewModels {
        ViewModelFactories.ViewModelFactory {
            ShopSearchViewModel(
                requireActivity().application, AppDependencies
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every fragment creation, including recreation, against the same activity-scoped
        // instance.
        viewModel.screen().shopSearch().initialize()
    }

    /**
     * Closing clears the apply flag before going back, so leaving this way never leaves it set.
     * Only applySearch sets it to true.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(
        theme = ScreenTheme,
        insetLeftRight = true,
        insetBottom = false,
        onRequestClose = {
            viewModel.screen().shopSearch().applyFlag().source().value.update { false }
            requireActivity().onBackPressed()
        },
        content = {
            // 検索テキスト、店舗リスト、検索結果、カテゴリ、適用操作などの状態を Compose へ委譲する。
            val searchText = viewModel.screen().shopSearch().keyword().state().collectAsState()
            val stores = viewModel.screen().shopSearch().stores().collectAsState(null)
            val results = viewModel.screen().shopSearch().searchResult().shopList().result().resultState().collectAsState()
            val categories = viewModel.screen().shopSearch().categories().selected().collectAsState()
            val applySearch: () -> Unit = {
                viewModel.screen().shopSearch().applyFlag().source().value.update { true }
            }

            // 詳細画面への遷移を StoreList 側から受け取り、Navigation コンポーネントへ橋渡しする。
            StoreList(stores, onNavigateStore = { storeId ->
                ShopFragmentDirections.actionGlobalStoreDetailFragment(storeId)
                    .navigateFromFragment(this@ListSearchShopFragment)
            }) {
                // Searching calls executeSearch directly, while applying only raises the flag.
                SearchFilterBar(
                    searchType = SearchType.Shop,
                    searchText = searchText.value,
                    categories = categories.value,
                    results = results.value,
                    onFilter = {
                        ShopFragmentDirections.actionGlobalShopFilterFragment()
                            .navigateFromFragment(this@ListSearchShopFragment)
                    },
                    onApply = applySearch,
                    onSearch = {
                        viewModel.screen().shopSearch().executeSearch()
                    },
                )
            }
        },
    )
}
