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

import app.R
import app.component.AppBarWithIcon
import app.dropdown.ErrorField
import app.component.SimpleButton
import app.component.VerticalSpacer
import app.state.IoActionEntity
import app.state.ValidInputSource
import app.theme.SunshineThemeAccessor
import app.theme.grid
import app.theme.gridFraction

@Composable
fun passcodeContent(
    inputPassword: ValidInputSource<String>,
    updateCitizenPasscode: IoActionEntity<Any>,
    isLoading: Boolean,
    @StringRes message: Int
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(horizontal = 2.grid)
    ) {
        VerticalSpacer(4.grid)
        // The list order sets the order in the caption; joinToString uses its default ", "
        // separator, so two entries render as "A, B" on one line.
        val bulletPoints = listOf(
            R.string.brand_info_guide_use_of_arb,
            R.string.brand_info_guide_use_auth,
        )
        Text(
            text = bulletPoints.map { stringResource(it) }.joinToString(),
            style = SunshineThemeAccessor.typography.caption,
        )
        VerticalSpacer(4.grid)

        AppBarWithIcon(
            titleId = R.string.passcode_manage,
            modifier = Modifier.align(Alignment.Start)
        )
        // The single resolved message is wrapped in a set for ErrorField. Each edit replaces the
        // stored value outright rather than merging with it.
        ErrorField(
            input = inputPassword.valueProvider(),
            modifier = Modifier.padding(top = 0.5.gridFraction),
            errorLabel = R.string.required_field_error,
            messages = setOf(stringResource(message)),
            onInputChange = { newValue -> inputPassword.update { newValue } }
        )
        VerticalSpacer(6.grid)
        // The button needs valid input and is disabled while isLoading is true, so send() cannot
        // fire again while an update is still in progress.
        SimpleButton(
            label = stringResource(R.string.arb_done),
            enabled = inputPassword.isButtonEnabled && !isLoading,
            onClick = { updateCitizenPasscode.send() }
        )
    }
}
