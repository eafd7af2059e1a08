/*
 * Builds the account withdrawal screen on ComposeTitledFragment. The body shows an intro and,
 * while a remembered flag is true, a confirmation alert. The withdraw action comes from the view
 * model shared across the My Page navigation graph. Closing the titled dialog navigates to My Page
 * before the base class presses back.
 */
package jp.syteren.presentation.view.myPage.fragment

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.dropdown.TextButton
import app.mypage.ui.intro
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import navigation2.WithdrawalDialogFragmentDirections
import jp.co.my.sunshine.city.R as ResStrings

class WithdrawalFragment : ComposeTitledFragment() {

    @Composable
    override fun BoxScope.CreateBody() {
        // Confirming the alert sends the withdraw action; the intro's button only opens the alert.
        val state = remember { mutableStateOf(false) }
        // The alert is composed only while the flag is true, and any dismissal clears the flag so
        // the intro can open it again.
        if (state.value) {
            AlertDialog(
                onDismissRequest = { state.value = false },
                title = { Text(stringResource(ResStrings.string.withdrawalDialogTitle)) },
                text = { Text(stringResource(ResStrings.string.withdraw_machipass_notice)) },
                confirmButton = {
                    TextButton(stringResource(ResStrings.string.withdrawalConfirm)) {
                        // The alert is closed first. The send then uses whatever value the
                        // withdrawal action's state flow holds at click time, not the value it
                        // held at composition.
                        state.value = false
                        viewModel.useCase.withdrawalAction.stateFlow.value.send()
                    }
                },
            )
        }
        intro { state.value = true }
    }

    /**
     * The base class calls this from the dialog's close handler, just before it presses back on
     * the activity.
     */
    override fun showWebPage() {
        navigateFromFragment(
            WithdrawalDialogFragmentDirections.actionToMyPage(true),
            this,
            NavTransition.XML,
        )
    }

    /**
     * The base class uses this as the dialog title text and as the id of the created compose view.
     */
    override val titleId: Int = ResStrings.string.withdrawal
}
