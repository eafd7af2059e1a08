/*
 * Renders the citizen passcode change form in Compose inside the titled base fragment, reading
 * state from the view model's use case. The input and the update action's state are collected as
 * Compose state, so any emission recomposes the body. Each recomposition passes the input, the
 * action, a loading flag and a validation message to passcodeContent.
 */
package jp.syteren.presentation.view.myPage.fragment

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import navigation2.ChangeCitizenPasswordDialogFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.mypage.ui.passcodeContent
import jp.co.my.sunshine.city.R

class ChangeCitizenPasswordFragment : ComposeTitledFragment() {

    @Composable
    override fun BoxScope.CreateBody() {
        val useCase = viewModel.useCase
        useCase.userInfoFlow.collectAsState(null)

        // The message is recomputed from the current input on every recomposition.
        val input = useCase.passcodeValidation.flow.collectAsState().value
        // A null result counts as not loading; isLoading is true only when the result's loading
        // flag is exactly true.
        val update = useCase.updatePasscodeAction.stateFlow.collectAsState().value
        passcodeContent(
            inputPassword = input,
            updateCitizenPasscode = update,
            isLoading = update.result?.loading == true,
            message = useCase.validatePasscode(input.valueProvider()),
        )
    }

    override val titleId: Int = R.string.change_citizen_password_title

    /**
     * Goes back to my page with the XML transition.
     */
    override fun showWebPage() {
        navigateFromFragment(
            ChangeCitizenPasswordDialogFragmentDirections.actionToMyPage(true),
            this,
            NavTransition.XML
        )
    }
}
