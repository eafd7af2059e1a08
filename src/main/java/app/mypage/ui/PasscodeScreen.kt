/*
 * Draws the passcode management form: a guidance caption, a heading, a text field bound to a
 * validated input source, and a submit button. The field reads its text from inputPassword and
 * writes every edit back into it, while the button sends updateCitizenPasscode. The caller
 * supplies the loading flag and the error message resource, so the composable keeps no state of
 * its own.
 */
package app.mypage.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import app.R
import app.dropdown.ButtonWithContent
import app.dropdown.ErrorField
import app.state.IOActionEntity
import app.state.ValidInputSource
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor

@Composable
fun passcodeContent(
    inputPassword: ValidInputSource<String>,
    updateCitizenPasscode: IOActionEntity<*>,
    isLoading: Boolean,
    @StringRes message: Int
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(horizontal = AppDimens.spacing(2))
    ) {
        Spacer(Modifier.height(AppDimens.spacing(4)))
        val bulletPoints = listOf(
            R.string.brand_info_guide_use_of_arb,
            R.string.brand_info_guide_use_auth,
        )
        // Joins the two guide strings with the default comma-and-space separator, so texts A and B
        // appear as the single caption "A, B".
        Text(
            text = bulletPoints.map { stringResource(it) }.joinToString(),
            style = SunshineThemeAccessor.typography.caption,
        )
        Spacer(Modifier.height(AppDimens.spacing(4)))

        Text(
            text = stringResource(R.string.passcode_manage),
            modifier = Modifier.align(Alignment.Start),
            style = SunshineThemeAccessor.typography.appBar,
        )
        // The caller's message resource becomes the only error text, and each edit replaces the
        // stored value outright.
        ErrorField(
            text = inputPassword.valueProvider(),
            modifier = Modifier.padding(top = AppDimens.spacing(0.5)),
            errorId = R.string.required_field_error,
            errors = setOf(stringResource(message)),
            onValueChanged = { newValue -> inputPassword.update { newValue } }
        )
        Spacer(Modifier.height(AppDimens.spacing(6)))
        // Enabled only when the input source allows it and no request is in flight; valid input
        // with isLoading true still gives a disabled button, which blocks repeat sends.
        ButtonWithContent(
            text = stringResource(R.string.arb_done),
            enabled = inputPassword.isButtonEnabled && !isLoading,
            onClick = { updateCitizenPasscode.send() }
        )
    }
}
