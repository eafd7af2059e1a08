/*
 * Shows the FAQ list with a search field inside the titled Compose base fragment. The search text
 * and the filtered list are collected as Compose state and passed to FaqList, along with a retry
 * handler that refreshes the FAQ repository. showWebPage returns to my page with the XML
 * transition.
 */
package jp.syteren.presentation.view.myPage.fragment

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.mypage.ui.FaqList
import navigation2.FaqFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import jp.co.my.sunshine.city.R
import app.state.UiState

class FaqFragment : ComposeTitledFragment() {

    @Composable
    override fun BoxScope.CreateBody() {
        val useCase = viewModel.useCase
        // Each new search text recomposes the body; the filtering itself happens inside
        // filteredFaqList, not here.
        val inputText = useCase.faqSearchState.flow.collectAsState().value
        // UiState() stands in as the initial value until filteredFaqList emits. Collecting it
        // fetches the FAQ; retry fetches it again.
        val list = useCase.filteredFaqList.collectAsState(UiState()).value

        FaqList(
            boxScope = this,
            searchText = inputText,
            faqResponse = list,
            onRetry = { useCase.get().query.faqRepository.refresh() },
        )
    }

    override val titleId: Int = R.string.faq_title

    override fun showWebPage() {
        navigateFromFragment(
            FaqFragmentDirections.actionToMyPage(true),
            this,
            NavTransition.XML
        )
    }
}
