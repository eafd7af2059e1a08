/*
 * Shows the announcement list as a Compose view, in pickup or normal form depending on the
 * navigation argument. State comes from the use case of the graph-scoped view model: the fragment
 * sets its refresh trigger, then collects the search text, the selected category, the list's UI
 * state and the filtered announcements. It passes these to AnnouncementList along with the
 * InfoAction callbacks. Those callbacks log analytics and then open the detail or web view screen,
 * or toggle a category filter.
 */
package jp.syteren.presentation.view.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.announcement.AnnouncementList
import app.coupon.ui2.createComposeView
import dependency.InfoDependency
import viewmodel.BaseViewModel
import app.ui.args.ListArgs
import app.ui.args.ListDirections
import infograph.ListType
import infograph.R
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogNewsDetail
import jp.syteren.domain.entity.core.dto.WebViewArgs
import jp.syteren.domain.entity.info.dto.InfoAction
import jp.syteren.domain.entity.info.responce.Announcement
import navigation.navigateFromFragment
import app.state.UiState
import viewmodel.InfoViewModel

class ListInfoFragment : Fragment() {
    // Shared with the other screens of the same navigation graph
    private val viewModel: InfoViewModel by navGraphViewModels(R.id.infoListNavGraph) {
        // args is declared below, but both delegates resolve on first access, so the flag is ready
        // when this factory runs.
        BaseViewModel.Factory {
            InfoViewModel(requireActivity().application, InfoDependency(args.isPickup))
        }
    }
    private val args: ListArgs by navArgs()

    /**
     * The three callbacks are passed by position: open the detail screen, open the web view,
     * toggle a category. Their order must match InfoAction's parameters.
     */
    private val infoAction by lazy {
        InfoAction(
            {
                sendAnnouncementAnalytics(it)
                // An announcement without an id is still logged but opens nothing.
                it.id?.let { id ->
                    ListDirections.actionToDetail(
                        infoId = id.toInt(),
                        isTicket = args.isPickup
                    ).navigateFromFragment(this)
                }
            },
            {
                sendAnnouncementAnalytics(it)
                // The web view gets the URL and a blank title, which shows its bar (back and close);
                // isPickup travels as the screen's own argument.
                val webViewArgs =
                    WebViewArgs(title = " ", webViewUrl = it.webviewUrl)
                // A missing store id is sent as 0, because the destination's argument is not
                // nullable here.
                val storeId = it.storeId
                ListDirections.actionToWebView(
                    couponType = args.isPickup,
                    args = webViewArgs,
                    storeId = storeId ?: 0
                ).navigateFromFragment(this)
            },
            {
                // The list updates through filteredInfoList once the use case changes the
                // category.
                viewModel.infoUseCase.toggleCategory(it)
            }
        )
    }

    private fun sendAnnouncementAnalytics(announcement: Announcement) {
        viewModel.analyticsDispatcher.post(
            requireContext(),
            LogNewsDetail(AnalyticsEventType.present_news, announcement)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        createComposeView(
            false,
            if (args.isPickup) ListType.Pickup else ListType.Normal,
        ) {
            val useCase = viewModel.infoUseCase
            // This runs on every composition of this block and writes the same flag each time.
            useCase.refreshTrigger.value = args.isPickup
            val scrollState = rememberLazyListState()
            val searchText by useCase.searchText.flow.collectAsState()
            val selectedCategory by useCase.selectedCategory.flow.collectAsState()
            // Until the flows emit, the list shows a default UiState and no announcements.
            val uiState by useCase.responseListFlow.collectAsState(UiState())
            val announcements by useCase.filteredInfoList.collectAsState(emptyList())

            AnnouncementList(
                scrollState,
                searchText,
                selectedCategory,
                uiState,
                announcements,
                infoAction,
            )
        }
}
