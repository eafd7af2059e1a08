package jp.syteren.presentation.view.myPage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import composeview.createComposeView
import dialog.showTitledDialog
import jp.syteren.domain.entity.core.dto.WebViewArgs
import navigation2.CompletedWithdrawalFragmentDirections
import navigation.navigateFromFragment
import res.R
import screen.withdrawalContent

/**
 * 退会完了画面
 */
class CompletedWithdrawalFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createComposeView(this, R.string.withdrawal) {
        // No back button, so the user leaves this screen only through finish().
        showTitledDialog(
            title = getString(R.string.withdrawal),
            showBackButton = false,
            scrollEnabled = true,
            onFinish = ::finish,
            content = {
                withdrawalContent(onClick = {
                    navigateFromFragment(
                        CompletedWithdrawalFragmentDirections.openWebView(
                            WebViewArgs(url = "https://account.example/" + getString(R.string.withdrawal_url))
                        ),
                        this
                    )
                }, onFinish = { finish() })
            },
        )
    }

    /**
     * アプリを終了
     */
    private fun finish() {
        // Both finish callbacks end here. Navigation runs first, then the hosting activity is
        // closed.
        navigateFromFragment(CompletedWithdrawalFragmentDirections.factory(), this)
        requireActivity().finish()
    }
}
