package jp.syteren.presentation.view.myPage.fragment

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.fragment.navArgs
import navigation2.FaqFragmentArgs
import navigation2.FaqFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import res.R
import screen.faqList
import app.state.UiState

class FaqFragment : ComposeTitledFragment() {

    @Composable
    override fun BoxScope.CreateBody() {
        val useCase = viewModel.useCase
        val inputText = useCase.faqSearchState.formState().collectAsState().value
        // UiState() stands in as the initial value until filteredFaqList emits.
        val list = useCase.filteredFaqList.collectAsState(UiState()).value
        val args = navArgs<FaqFragmentArgs>().value

        // Only workers get a finish action that leads to factoryLink. For other users onFinish is
        // null.
        faqList(
            searchText = inputText,
            faqList = list,
            onFinish = if (args.isWorker) {
                { navigateFromFragment(FaqFragmentDirections.factoryLink(), this@FaqFragment) }
            } else null
        )
    }

    override val titleId: Int = R.string.faq_title

    override fun showWebPage() {
        navigateFromFragment(
            FaqFragmentDirections.factory(true),
            this,
            NavTransition.XML
        )
    }
}
