/*
 * Shows the my-page screen as a Compose view and sends both menu taps and pending deep links
 * through one shared table of labelled actions. Rendering collects the base user info store. Each
 * new value reruns an effect that either hands a pending deep link to `handleDeepLink` or, for a
 * logged-in user, refreshes the user info once. `isDialogVisible` is the only state the deep link
 * handler and the composable share: the handler sets it to open the passcode dialog, and the
 * dialog clears it. At render time, logout is swapped for a closure that opens a confirmation
 * dialog, and the logout action is sent only when the user confirms.
 */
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.auth3.authenticationData
import app.callatec.LocalDataUtil
import app.compose.ui.SimpleAlertDialog
import app.compose.ui.rememberBooleanAlertState
import app.coupon.ui2.createComposeView
import app.dropdown.Spacer
import app.mypage.ui.MyPageContent
import app.ui.activityactions.ActivityActions
import app.theme.AppDimens
import browser.openInBrowser
import deeplink.DeepLinkRecorder
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.core.dto.WebViewArgs
import jp.syteren.domain.entity.core.type.DeepLinkValueType
import jp.syteren.domain.entity.core.type.LocalDataKey
import jp.syteren.domain.entity.core.type.UserType
import jp.syteren.domain.entity.core.userInfo.response.ResponseUserInfo
import jp.syteren.domain.entity.myPage.dto.MyPageAction
import jp.syteren.presentation.view.core.fragment.SunshineWebViewFragment
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.navigateFromFragment
import navigation2.MyPageFragmentArgs
import navigation2.MyPageFragmentDirections
import screen.SunshineModalTitle
import viewmodel.BaseViewModel
import viewmodel.MyPageViewModel

class MyPageFragment : Fragment() {
    /**
     * Built lazily by `viewModels` on first access, so the fragment must already be attached to an
     * activity when it is first read.
     */
    private val viewModel: MyPageViewModel by viewModels {
        BaseViewModel.Factory {
            MyPageViewModel(requireActivity().application, ActivityActions)
        }
    }
    private val sharedViewModel: MyPageFragmentArgs by navArgs()

    /**
     * Built on first access, from either `handleDeepLink` or the first render. Because `getString`
     * is called here, the fragment must be attached by then, and the labels stay fixed for the
     * life of this instance. Each entry pairs a label with its action, and `handleDeepLink` calls
     * `.second()` on the named entries.
     */
    private val menuActions by lazy {
        MyPageAction(
            { text ->
                requireContext().getSystemService<ClipboardManager>()
                    ?.setPrimaryClip(ClipData.newPlainText("jp.syteren.presentation.view.myPage", text))
            },
            getString(R.string.change_user_info_title) to {
                // Takes no arguments: the destination needs nothing from this screen.
                MyPageFragmentDirections.actionWithoutArgs1().navigateFromFragment(this)
            },
            getString(R.string.changeCitizenPassword) to {
                MyPageFragmentDirections.actionWithoutArgs2().navigateFromFragment(this)
            },
            getString(R.string.machiPassInfo) to {
                // The page URL is a fixed host followed by a path read from resources, so a change
                // to the path resource needs no code change.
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
                // Opens outside the app, with the target built by joining two string resources.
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
                // Runs right after the navigate call, so the hosting activity is closed once the
                // login screen has been requested.
                requireActivity().finish()
            }
        )
    }

    // パスコード変更のディープリンクで勤務者以外に表示するダイアログの表示状態
    private val isDialogVisible = MutableStateFlow(false)

    // 保留中のディープリンクをマイページの各画面へ振り分ける
    private suspend fun handleDeepLink(userInfo: ResponseUserInfo?, isLoggedIn: Boolean) {
        // The lambda returns true for links this screen does not handle and for links it has acted
        // on. Links that need user info return false while `userInfo` is null.
        DeepLinkRecorder.consume { uri ->
            val type = DeepLinkValueType.resolver(uri)
                .takeIf { it is DeepLinkValueType.MyPageInterface }
                ?: return@consume true
            // The refresh updates the user info store. That changes `userInfo` in `onCreateView`
            // and reruns the effect, which calls this method again if the link is still pending.
            if (type.needAuth) {
                viewModel.useCase.get().query.baseUserInfo.refresh()
            }
            when (type) {
                is DeepLinkValueType.MyPagePrivacyPolicy -> {
                    menuActions.navPrivacyPolicy.second()
                    true
                }
                is DeepLinkValueType.MyPageServiceTerms -> {
                    menuActions.navTermsOfService.second()
                    true
                }
                is DeepLinkValueType.MyPageChangeUserInfo -> {
                    // Example: the link arrives before user info has loaded, so `userInfo` is
                    // null. Nothing is opened and false is returned, and the link is handled once
                    // the store emits data.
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
                    val user = userInfo?.user
                    if (user != null) {
                        // Workers go straight to the password change screen. Everyone else gets
                        // the passcode dialog, which is shown through `isDialogVisible`.
                        if (user.isWorker()) {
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
    ): View = createComposeView(false, R.string.myPageScreenTitle) {
        // The confirm handler hides the dialog first, then sends the logout action.
        val logoutDialogState = rememberBooleanAlertState(
            stringResource(R.string.logoutConfirmMessage),
            confirmButtonText = stringResource(R.string.logout),
            dismissButtonText = stringResource(R.string.common_cancel),
        ) {
            it.value = false
            // Reads the flow's current value at the moment of confirmation rather than a value
            // captured at composition.
            viewModel.useCase.logoutAction.stateFlow.value.send()
        }
        // Collected as state, so setting the flow from `handleDeepLink` recomposes and shows the
        // dialog. Both dismiss and confirm reset it to false.
        if (isDialogVisible.collectAsState().value) {
            SimpleAlertDialog(
                Unit,
                { stringResource(R.string.passcodeDialogMessage) },
                confirmButtonText = { stringResource(R.string.passcodeDialogButton) },
                onDismiss = { isDialogVisible.value = false }
            ) {
                isDialogVisible.value = false
            }
        }
        // The store's `data` is null until user info is available, and everything below treats
        // null as "no user".
        val userInfo = viewModel.useCase.get().query.baseUserInfo.store.collectAsState()
        val hasRefreshedUserInfo = remember { mutableStateOf(false) }
        // Keyed on the store value, so the effect restarts each time the store emits.
        LaunchedEffect(userInfo.value) {
            // A missing or empty token counts as logged out.
            val token = LocalDataUtil.getString(LocalDataKey.String.Token, requireContext(), "")
            val isLoggedIn = !token.isNullOrEmpty()
            // A pending deep link takes priority; the plain user info fetch only runs when there
            // is none and the user is logged in.
            // It runs once, as its own result changes userInfo again.
            if (DeepLinkRecorder.hasPendingDeepLink()) {
                handleDeepLink(userInfo.value.data, isLoggedIn)
            } else if (isLoggedIn) {
                // The flag is held with `remember`, so it survives recomposition. It resets only
                // when this composition is recreated, and only then can a second plain refresh
                // happen.
                if (hasRefreshedUserInfo.value) return@LaunchedEffect
                hasRefreshedUserInfo.value = true
                viewModel.useCase.get().query.baseUserInfo.refresh()
            }
        }
        Column {
            Spacer(AppDimens.spacing(4))
            SunshineModalTitle(stringResource(R.string.myPageTitle)) {
                // Falls back to `Guest` when either the user info or its user is null; otherwise
                // the type comes from the user together with the current authentication data.
                val userType = userInfo.value.data?.user?.let { user ->
                    UserType.decision(user, this@MyPageFragment.authenticationData())
                } ?: UserType.Guest
                // Null when there is no authentication data.
                val userId = this@MyPageFragment.authenticationData()?.userId
                val logoutText = stringResource(R.string.logout)
                // Keyed on the dialog state, so the same opener lambda is reused across
                // recompositions while that state object stays the same.
                val showLogoutDialog = remember(logoutDialogState) { { logoutDialogState.value = true } }
                // `copy` replaces the table's empty logout action with the dialog opener. Every
                // other entry is passed through unchanged, and the version shown is a fixed
                // string.
                MyPageContent(
                    userId,
                    userType,
                    "2.1.0",
                    menuActions.copy(navLogout = logoutText to showLogoutDialog)
                )
            }
        }
    }
}
