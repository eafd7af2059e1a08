package jp.syteren.presentation.view.myPage.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.api2.AppApiClient
import app.coupon.ui2.createComposeView
import app.dropdown.TextButton
import app.mypage.ui.MyPageContent
import app.ui.activityactions.ActivityActions
import browser.openInBrowser
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.core.dto.WebViewArgs
import jp.syteren.domain.entity.core.type.UserType
import jp.syteren.domain.entity.myPage.dto.MyPageAction
import jp.syteren.presentation.view.core.fragment.SunshineWebViewFragment
import navigation.navigateFromFragment
import navigation2.MyPageFragmentArgs
import navigation2.MyPageFragmentDirections
import viewmodel.BaseViewModel
import viewmodel.MyPageViewModel

class MyPageFragment : Fragment() {
    private val viewModel: MyPageViewModel by viewModels {
        BaseViewModel.Factory {
            MyPageViewModel(requireActivity().application, ActivityActions)
        }
    }
    private val sharedViewModel: MyPageFragmentArgs by navArgs()

    /**
     * Lazy because getString and requireContext need an attached fragment; the first use happens
     * during composition, after attachment.
     */
    private val menuActions by lazy {
        MyPageAction(
            { text ->
                requireContext().getSystemService<ClipboardManager>()
                    ?.setPrimaryClip(ClipData.newPlainText("jp.syteren.presentation.view.myPage", text))
            },
            getString(R.string.change_user_info_title) to {
                MyPageFragmentDirections.actionWithoutArgs1().navigateFromFragment(this)
            },
            getString(R.string.changeCitizenPassword) to {
                MyPageFragmentDirections.actionWithoutArgs2().navigateFromFragment(this)
            },
            getString(R.string.machiPassInfo) to {
                MyPageFragmentDirections.actionToMember(
                    WebViewArgs(
                        getString(R.string.machiPassInfoTitle),
                        "https://id.example/" + getString(R.string.machiPassInfoPath),
                        true
                    )
                ).navigateFromFragment(this)
            },
            getString(R.string.help) to {
                // Reads isWorker from this fragment's own navigation arguments when the action
                // runs.
                val args: MyPageFragmentArgs by navArgs()
                MyPageFragmentDirections.actionToFaq(args.isWorker).navigateFromFragment(this)
            },
            getString(R.string.inquiry) to {
                openInBrowser(requireContext(), getString(R.string.inquiryUrlPrefix) + getString(R.string.inquiryAddress))
            },
            getString(R.string.termsOfService) to {
                MyPageFragmentDirections.actionToTermsOfUse(
                    SunshineWebViewFragment.termsOfServiceArgs(requireContext())
                ).navigateFromFragment(this)
            },
            getString(R.string.privacyPolicy) to {
                MyPageFragmentDirections.actionToChromePrivacyPolicy(
                    SunshineWebViewFragment.privacyPolicyArgs(requireContext())
                ).navigateFromFragment(this)
            },
            getString(R.string.sunshineWebsite) to {
                MyPageFragmentDirections.actionToMyPageWebView(
                    WebViewArgs(
                        getString(R.string.sunshineWebsite),
                        getString(R.string.sunshineWebsiteUrl),
                        true
                    )
                ).navigateFromFragment(this)
            },
            getString(R.string.logout) to {},
            getString(R.string.withdrawal) to {
                MyPageFragmentDirections.actionWithoutArgs3().navigateFromFragment(this)
            },
            getString(R.string.login) to {
                MyPageFragmentDirections.actionWithoutArgs4().navigateFromFragment(this)
                // Closes the hosting activity after moving to login, so back does not return to
                // this activity.
                requireActivity().finish()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(false, R.string.myPageScreenTitle) {
        // Confirming runs the logout action.
        val showLogoutDialog = remember { mutableStateOf(false) }
        if (showLogoutDialog.value) {
            AlertDialog(
                onDismissRequest = { showLogoutDialog.value = false },
                text = { Text(stringResource(R.string.logoutConfirmMessage)) },
                confirmButton = {
                    TextButton(stringResource(R.string.logout)) {
                        showLogoutDialog.value = false
                        viewModel.useCase.logoutAction.stateFlow.value.send()
                    }
                },
            )
        }
        // Collecting the user info fetches it; a guest (or no sign-in) is not fetched.
        val authentication = AppApiClient.authentication
        val userInfo = if (authentication != null && !authentication.isGuest) {
            viewModel.useCase.get().query.baseUserInfo.store.collectAsState().value.data
        } else null
        // With no loaded user, the menu is built for a guest.
        val userType = userInfo?.user?.let { user -> UserType.decision(user, authentication) } ?: UserType.Guest
        // The logout entry in menuActions does nothing; this copy swaps in an action that opens
        // the logout confirm dialog.
        MyPageContent(
            authentication?.userId,
            userType,
            "2.1.0",
            menuActions.copy(navLogout = getString(R.string.logout) to { showLogoutDialog.value = true })
        )
    }
}
