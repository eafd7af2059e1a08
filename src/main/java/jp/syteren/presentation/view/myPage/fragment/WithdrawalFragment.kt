package jp.syteren.presentation.view.myPage.fragment

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import composeui.rememberBooleanAlertState
import mypage.intro
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import navigation2.WithdrawalDialogFragmentDirections
import res.ResStrings

class WithdrawalFragment : ComposeTitledFragment() {

    @Composable
    override fun renderBody(boxScope: BoxScope) {
        // Confirming the alert sends the withdraw action; the lambda is remembered per fragment so
        // recomposition keeps it stable.
        val state = rememberBooleanAlertState(
            title = stringResource(ResStrings.withdrawalDialogTitle),
            message = stringResource(ResStrings.withdrawal),
            confirmLabel = stringResource(ResStrings.withdrawalConfirm),
            confirm = remember<(MutableState<Boolean>) -> Unit>(this) {
                { viewModel.state().withdrawal().withdrawAction().value.send() }
            },
        )
        // The intro's callback only opens the alert by setting its state to true; withdrawal waits
        // for the confirm button.
        intro(remember(state) { { state.value = true } })
    }

    /**
     * The base dialog's dismiss handler calls this before the back press, so navigation starts
     * first.
     */
    override fun showWebPage() {
        navigateFromFragment(
            navDirections = WithdrawalDialogFragmentDirections.factory(true),
            fromFragment = this,
            navTransition = NavTransition.XML,
        )
    }

    override val titleId: Int = ResStrings.withdrawal
}
