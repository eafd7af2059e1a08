package jp.syteren.presentation.view.myPage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import app.coupon.ui2.showTitledDialog
import app.ui.activityactions.ActivityActions
import jp.co.my.sunshine.city.R
import ui.fragment.createComposeView as composeInFragment
import viewmodel.BaseViewModel
import viewmodel.MyPageViewModel

/** Base fragment for titled My Page screens with a Compose body. */
abstract class ComposeTitledFragment: Fragment() {

    /**
     * Scoped to the MyPageFragment navigation graph, so fragments in that graph share one
     * MyPageViewModel; the factory runs only when no instance exists yet.
     */
    val viewModel by navGraphViewModels<MyPageViewModel>(R.id.my_page) {
        BaseViewModel.Factory {
            MyPageViewModel(
                requireActivity().application,
                ActivityActions
            )
        }
    }

    protected abstract val titleId: Int

    @Composable
    protected abstract fun BoxScope.CreateBody()

    protected abstract fun showWebPage()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeInFragment(titleId) {
        // On close, showWebPage() runs before the back press, so subclasses navigate while this
        // fragment is still attached.
        showTitledDialog(
            getString(titleId),
            true,
            true,
            onClose = {
                showWebPage()
                requireActivity().onBackPressed()
            },
        ) {
            // The full-size Box supplies the BoxScope that CreateBody requires.
            Box(Modifier.fillMaxSize()) {
                CreateBody()
            }
        }
    }
}
