/*
 * Shows the user-info registration form in Compose. It reads the input state and the registration
 * I/O state from the AuthViewModel scoped to the activity, so values set on earlier auth screens
 * in the same activity are visible here. Both are collected as Compose state, and the current
 * values go to RegisterUserInfoContent.
 */
package jp.syteren.presentation.view.auth.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import viewmodel.BaseViewModel
import app.navigation.finish.FinishActivityProvider
import app.ui.onboarding.RegisterUserInfoContent
import app.coupon.ui2.createComposeView
import viewmodel.AuthViewModel

class RegisterUserInfoFragment : Fragment() {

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

            val inputState = viewModel.store.userInfoInput.flow.collectAsState()
            // userInfoIo is read through its stateFlow, which always holds a current value, so
            // registerAction gets that value on the first composition.
            val io = viewModel.store.userInfoIo.stateFlow.collectAsState()
            RegisterUserInfoContent(
                inputEntity = inputState.value,
                registerAction = io.value
            )
        }
    }

}
