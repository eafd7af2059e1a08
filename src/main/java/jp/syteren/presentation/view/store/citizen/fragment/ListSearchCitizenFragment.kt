package jp.syteren.presentation.view.store.citizen.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import jp.syteren.domain.entity.store.core.type.SearchType
import app.navigation.compose.navigateFromFragment
import app.ui.compose.createComposeView
import app.ui.theme.ComposeHostConfig
import app.store.search.CitizenSearchViewModel
import app.store.ui.StoreList
import app.store.ui.SearchFilterBar
import app.store.navigation.NavigatorImpl
import app.navigation6.SearchFavoriteFragmentDirections
import app.viewmodel.ViewModelFactories

/**
 * 店舗一覧画面：市民モード
 */
class ListSearchCitizenFragment : Fragment() {
    /**
     * Scoped to the activity, so the fragment shares this instance with any other fragment in the
     * same activity that asks for it.
     */
    private val viewModel: CitizenSearchViewModel by activityViewModels {
        ViewModelFactories.FromLambda {
            CitizenSearchViewModel(requireActivity().application, NavigatorImpl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, which comes before onCreateView, so this call has been made before the
        // Compose content below reads from the component.
        viewModel.dependency.component.inject()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(
            ComposeHostConfig,
            true,
            false,
            onBack = {
                viewModel.dependency.component.inputSources().state().value.update {
                    // Back sets the same input-source flag to false that clearing the filter sets
                    // to true, and only then hands back handling to the activity.
                    false
                }
                requireActivity().onBackPressed()
            }
        ) {
            val citizenState = viewModel.dependency.component.keyword().validState().collectAsState()
            // A plain Flow has no current value, so the list receives null until the first
            // emission arrives.
            val state = viewModel.dependency.component.storeListFlow().collectAsState(null)
            val flow = viewModel.dependency.component.searchUseCase().repository().storeListResult().stateFlow()
                .collectAsState()
            val ids = viewModel.dependency.component.searchCategories().state()
                .collectAsState()
            val onClearFilter = {
                viewModel.dependency.component.inputSources().state().value.update {
                    // Shares one lambda so the header always gets the same clear action.
                    true
                }
            }
            StoreList(
                stateFlow = state,
                onSelect = {
                    SearchFavoriteFragmentDirections.actions(
                        id = it
                    ).navigateFromFragment(this@ListSearchCitizenFragment)
                },
                header = {
                    SearchFilterBar(
                        type = SearchType.Citizen,
                        viewModelState = citizenState.value,
                        filterState = ids.value,
                        flow = flow.value,
                        onNavigateFilter = {
                            SearchFavoriteFragmentDirections.actionToSearchFilter()
                                .navigateFromFragment(this@ListSearchCitizenFragment)
                        },
                        onClearFilter = onClearFilter,
                        onRefresh = {
                            viewModel.dependency.component.refresh()
                        },
                    )
                }
            )
        }
    }
}
