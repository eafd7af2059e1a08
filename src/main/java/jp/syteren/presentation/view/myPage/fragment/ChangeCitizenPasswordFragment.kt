package jp.syteren.presentation.view.myPage.fragment

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import navigation2.ChangeCitizenPasswordDialogFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import res.R
import screen.passcodeContent

class ChangeCitizenPasswordFragment : ComposeTitledFragment() {

    @Composable
    override fun BoxScope.CreateBody() {
        val useCase = viewModel.useCase
        // The result is discarded, but userInfoFlow stays collected while this body is in
        // composition.
        useCase.userInfoFlow.collectAsState(null)

        // The button state and checkPasscode are both recomputed from the current input text on
        // every recomposition.
        passcodeContent(
            inputPasscodeState = useCase.inputPasscodeState.state().collectAsState().value,
            validationState = useCase.passcodeValidation.validator().collectAsState().value,
            isButtonEnabled = useCase.validatePasscode(
                useCase.inputPasscodeState.state().collectAsState().value.text()
            ),
            passcodeValidation = useCase.checkPasscode(
                useCase.inputPasscodeState.state().collectAsState().value.text()
            ),
        )
    }

    override val titleId: Int = R.string.change_citizen_password_title

    /**
     * Opens the factory(true) destination with the XML transition.
     */
    override fun showWebPage() {
        navigateFromFragment(
            ChangeCitizenPasswordDialogFragmentDirections.factory(true),
            this,
            NavTransition.XML
        )
    }
}
