/*
 * Shows the withdrawal-complete screen as a titled Compose dialog with a close button and no back
 * button. Closing the dialog and choosing back-to-top both run finish, which navigates with the
 * argument-less action and then ends the activity. The remaining choice opens a web view on a URL
 * built from a fixed host prefix and a string resource.
 */
package jp.syteren.presentation.view.myPage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.coupon.ui2.showTitledDialog
import app.mypage.ui.withdrawalContent
import ui.fragment.createComposeView
import jp.syteren.domain.entity.core.dto.WebViewArgs
import navigation2.CompletedWithdrawalFragmentDirections
import navigation.navigateFromFragment
import jp.co.my.sunshine.city.R

/**
 * 退会完了画面
 */
class CompletedWithdrawalFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createComposeView(R.string.withdrawal) {
        showTitledDialog(
            title = getString(R.string.withdrawal),
            showBackButton = false,
            showCloseButton = true,
            onClose = ::finish,
            content = {
                withdrawalContent(onWithdrawalMachiPass = {
                    navigateFromFragment(
                        CompletedWithdrawalFragmentDirections.actionToNavWebView(
                            WebViewArgs(webViewUrl = "https://account.example/" + getString(R.string.withdrawal_url))
                        ),
                        this
                    )
                }, onBackToTop = { finish() })
            },
        )
    }

    /**
     * アプリを終了
     */
    private fun finish() {
        // The navigation runs before the activity finishes. requireActivity throws
        // IllegalStateException if the fragment is no longer attached.
        navigateFromFragment(CompletedWithdrawalFragmentDirections.actionWithoutArgs(), this)
        requireActivity().finish()
    }
}
