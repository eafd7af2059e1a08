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
import composeui.composeInFragment
import dialog.showTitledDialog
import navigator.MyPageNavigatorImpl
import res.ResIds
import mypage.MyPageUseCase
import viewmodel.MyPageViewModel
import vmfactory.ViewModelFactory

/** Base fragment for titled My Page screens with a Compose body. */
abstract class ComposeTitledFragment: Fragment() {

    /**
     * Scoped to the MyPageFragment navigation graph, so fragments in that graph share one
     * MyPageViewModel; the factory runs only when no instance exists yet.
     */
    val viewModel by navGraphViewModels<MyPageViewModel>(ResIds.MyPageFragment) {
        ViewModelFactory.Simple {
            MyPageViewModel(
                requireActivity().application,
                MyPageNavigatorImpl as MyPageUseCase.Navigator
            )
        }
    }

    protected abstract val titleId: Int

    @Composable
    protected abstract fun renderBody(boxScope: BoxScope): Unit

    protected abstract fun showWebPage()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeInFragment(this, titleId) {
        // On dismiss, showWebPage() runs before the back press, so subclasses navigate while this
        // fragment is still attached.
        showTitledDialog(
            getString(titleId),
            true,
            true,
            onDismiss = {
                showWebPage()
                requireActivity().onBackPressed()
            },
        ) {
            // The full-size Box supplies the BoxScope that renderBody requires.
            Box(Modifier.fillMaxSize()) {
                renderBody(this)
            }
        }
    }
}
