/*
 * Shows the terms-agreement screen in Compose and sends the user on when they accept. The
 * agreement value comes from the activity-scoped AuthViewModel's store and is passed to
 * TermsAgreementContent. The terms and privacy links open the web view destination. Continuing
 * first records in local data that initial boot is over, then hands control to the host activity.
 */
package jp.syteren.presentation.view.auth.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.callatec.LocalDataUtil
import app.nav.webview.ActionListener
import app.nav.webview.AgreeTermFragmentDirections
import app.navigation.finish.FinishActivityProvider
import jp.syteren.domain.entity.core.type.LocalDataKey
import jp.syteren.presentation.view.core.fragment.SunshineWebViewFragment
import kotlinx.coroutines.launch
import navigation.navigateFromFragment
import app.ui.onboarding.TermsAgreementContent
import app.coupon.ui2.createComposeView
import viewmodel.AuthViewModel

class AgreeTermFragment : Fragment() {

    /**
     * Because the model is scoped to the activity, this fragment and the other auth fragments
     * there share one AuthViewModel; the factory runs only when the activity has no instance yet.
     */
    private val viewModel: AuthViewModel by activityViewModels {
        BaseViewModel.Factory {
            AuthViewModel(
                application = requireActivity().application,
                finishActivityProvider = FinishActivityProvider
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return createComposeView(false) {
            // collectAsState re-runs the composition each time the agreeTerm flow emits, so the
            // checkbox state follows the store.
            val state = viewModel.store.agreeTerm.flow.collectAsState()

            TermsAgreementContent(
                agreement = state.value,
                navTerm = {
                    navigateFromFragment(
                        AgreeTermFragmentDirections.toNavWebView(SunshineWebViewFragment.termsOfServiceArgs(requireContext())),
                        this
                    )
                },
                navPrivacy = {
                    navigateFromFragment(
                        AgreeTermFragmentDirections.toNavWebView(SunshineWebViewFragment.privacyPolicyArgs(requireContext())),
                        this
                    )
                },
                navRegisterInput = {
                    viewModel.viewModelScope.launch {
                        // The flag is written before navigate() is called, so the next screen
                        // already sees IsInitBoot as false.
                        LocalDataUtil.putValue(
                            LocalDataKey.Boolean.IsInitBoot,
                            requireContext(),
                            false
                        )

                        with (requireActivity()) {
                            // If the host activity does not implement ActionListener, the flag is
                            // still saved but no navigation happens.
                            if (this is ActionListener) {
                                navigate()
                            }
                        }
                    }
                }
            )
        }
    }
}
