package jp.syteren.presentation.view.myPage.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import auth.authenticationData
import confirm.rememberConfirmDialog
import datastore.LocalDataStore
import deeplink.DeepLinkHolder
import dependency.MyPageDependency
import dialog.SimpleErrorDialog
import dimens.spacing
import factory.ViewModelFactory
import jp.syteren.domain.entity.core.dto.WebViewArgs
import jp.syteren.domain.entity.core.type.DeepLinkValueType
import jp.syteren.domain.entity.core.type.LocalDataKey
import jp.syteren.domain.entity.core.type.UserType
import jp.syteren.domain.entity.core.userInfo.response.ResponseUserInfo
import jp.syteren.domain.entity.myPage.dto.MyPageAction
import jp.syteren.presentation.view.core.fragment.SunshineWebViewFragment
import kotlinx.coroutines.flow.MutableStateFlow
import launcher.launchUri
import menu.MenuList
import navigation2.MyPageFragmentArgs
import navigation2.MyPageFragmentDirections
import navigator.navigate
import resources.R
import screen.SunshineModalTitle
import screen.composeScreen
import spacer.VerticalSpacer
import viewmodel.MyPageViewModel

class MyPageFragment : Fragment() {
    private val viewModel: MyPageViewModel by viewModels {
        ViewModelFactory.ViewModelFactoryCreator {
            MyPageViewModel(requireActivity().application, MyPageDependency)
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
                MyPageFragmentDirections.actionToChangeUserInfo().navigate(this)
            },
            getString(R.string.changeCitizenPassword) to {
                MyPageFragmentDirections.actionToChangeCitizenPassword().navigate(this)
            },
            getString(R.string.machiPassInfo) to {
                MyPageFragmentDirections.actionToMachiPassInfo(
                    WebViewArgs(
                        getString(R.string.machiPassInfoTitle),
                        "https://id.example/" + getString(R.string.machiPassInfoPath),
                        true
                    )
                ).navigate(this)
            },
            getString(R.string.help) to {
                // Reads helpArgs from this fragment's own navigation arguments when the action
                // runs.
                val args: MyPageFragmentArgs by navArgs()
                MyPageFragmentDirections.actionToHelp(args.helpArgs).navigate(this)
            },
            getString(R.string.inquiry) to {
                launchUri(requireContext(), getString(R.string.inquiryUrlPrefix) + getString(R.string.inquiryAddress))
            },
            getString(R.string.termsOfService) to {
                MyPageFragmentDirections.actionToTermsOfService(
                    SunshineWebViewFragment.termsOfServiceArgs(requireContext()).copy(isTerms = true)
                ).navigate(this)
            },
            getString(R.string.privacyPolicy) to {
                MyPageFragmentDirections.actionToPrivacyPolicy(
                    SunshineWebViewFragment.privacyPolicyArgs(requireContext()).copy(isTerms = true)
                ).navigate(this)
            },
            getString(R.string.sunshineWebsite) to {
                MyPageFragmentDirections.actionToSunshineWebsite(
                    WebViewArgs(
                        getString(R.string.sunshineWebsite),
                        getString(R.string.sunshineWebsiteUrl),
                        true
                    )
                ).navigate(this)
            },
            getString(R.string.logout) to {},
            getString(R.string.withdrawal) to {
                MyPageFragmentDirections.actionToWithdrawal().navigate(this)
            },
            getString(R.string.login) to {
                MyPageFragmentDirections.actionToLogin().navigate(this)
                // Closes the hosting activity after moving to login, so back does not return to
                // this activity.
                requireActivity().finish()
            }
        )
    }

    // パスコード変更のディープリンクで勤務者以外に表示するダイアログの表示状態
    private val isDialogVisible = MutableStateFlow(false)

    // 保留中のディープリンクをマイページの各画面へ振り分ける
    private suspend fun handleDeepLink(userInfo: ResponseUserInfo?, isLoggedIn: Boolean) {
        // The lambda returns true when the link was handled or is not a My Page link, and false
        // when a screen that needs user info could not open because none was loaded yet.
        DeepLinkHolder.consume { uri ->
            val type = DeepLinkValueType.resolver(uri)
                .takeIf { it is DeepLinkValueType.MyPageInterface }
                ?: return@consume true
            // This fetch updates the user info state, and that change relaunches the
            // LaunchedEffect below, so the link is handled again once data arrives.
            if (type.needAuth) {
                viewModel.store.userInfo.request.fetch {}
            }
            when (type) {
                is DeepLinkValueType.MyPagePrivacyPolicy -> {
                    // Each menu entry is a label-to-action pair; second() runs the action.
                    menuActions.navPrivacyPolicy.second()
                    true
                }
                is DeepLinkValueType.MyPageServiceTerms -> {
                    menuActions.navTermsOfService.second()
                    true
                }
                is DeepLinkValueType.MyPageChangeUserInfo -> {
                    if (userInfo != null) {
                        menuActions.navChangeUserProfile.second()
                    }
                    userInfo != null
                }
                is DeepLinkValueType.MyPageHelp -> {
                    if (userInfo != null) {
                        menuActions.navHelp.second()
                    }
                    userInfo != null
                }
                is DeepLinkValueType.MyPageUpdatePassCode -> {
                    // Users with isWorker open the passcode change screen; other users get the
                    // passcode dialog instead.
                    val user = userInfo?.user
                    if (user != null) {
                        if (user.isWorker) {
                            menuActions.navChangeCitizenPassword.second()
                        } else {
                            isDialogVisible.value = true
                        }
                    }
                    userInfo != null
                }
                else -> true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeScreen(this, R.string.myPageScreenTitle) {
        // Confirming runs the current logout action from the store.
        val logoutDialogState = rememberConfirmDialog(stringResource(R.string.logoutConfirmMessage)) {
            viewModel.store.logout.trigger.value.action()
        }
        if (isDialogVisible.collectAsState().value) {
            // Both dismissing and pressing the button hide the dialog.
            SimpleErrorDialog(
                Unit,
                { stringResource(R.string.passcodeDialogMessage) },
                buttonText = { stringResource(R.string.passcodeDialogButton) },
                onDismiss = { isDialogVisible.value = false }
            ) {
                isDialogVisible.value = false
            }
        }
        val userInfo = viewModel.store.userInfo.result.state.flow.collectAsState()
        LaunchedEffect(userInfo.value) {
            // A missing token reads as the empty default; null and empty both count as logged out.
            val token = LocalDataStore.get(LocalDataKey.String.Token, requireContext(), "")
            val isLoggedIn = !token.isNullOrEmpty()
            // A pending deep link takes priority; the plain user info fetch only runs when there
            // is none and the user is logged in.
            if (DeepLinkHolder.hasPendingDeepLink()) {
                handleDeepLink(userInfo.value.data, isLoggedIn)
            } else if (isLoggedIn) {
                viewModel.store.userInfo.request.fetch {}
            }
        }
        Column {
            VerticalSpacer(spacing(4))
            SunshineModalTitle(stringResource(R.string.myPageTitle)) {
                // With no loaded user, the menu is built for a guest.
                val userType = userInfo.value.data?.user?.let { user ->
                    UserType.decision(user, authenticationData(this@MyPageFragment))
                } ?: UserType.Guest
                val userId = authenticationData(this@MyPageFragment)?.userId
                val logoutText = stringResource(R.string.logout)
                // Keyed on the dialog state so recompositions reuse the same lambda.
                val showLogoutDialog = remember(logoutDialogState) { { logoutDialogState.value = true } }
                // The logout entry in menuActions does nothing; this copy swaps in an action that
                // opens the logout confirm dialog.
                MenuList(
                    userId,
                    userType,
                    "2.1.0",
                    menuActions.copy(navLogout = logoutText to showLogoutDialog)
                )
            }
        }
    }
}
