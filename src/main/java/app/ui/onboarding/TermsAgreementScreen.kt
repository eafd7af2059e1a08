/*
 * Renders the terms-agreement step as a scrollable column. It shows a title, a rounded bordered
 * box of terms text whose links call navTerm and navPrivacy, an agreement checkbox row, and a next
 * button. The agreement flag lives in the InputSource passed in. The row and the checkbox both
 * flip that flag, and the next button reads it to decide whether navRegisterInput can be
 * triggered.
 */
package app.ui.onboarding

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.dropdown.ButtonWithContent
import app.dropdown.TextButton
import app.state.InputSource
import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor

@Composable
fun TermsAgreementContent(agreement: InputSource<Boolean>, navTerm: () -> Unit, navPrivacy: () -> Unit, navRegisterInput: () -> Unit) {
    Column(modifier = Modifier
        .padding(AppDimens.spacing(2))
        .fillMaxSize()
        .verticalScroll(rememberScrollState())) {
        Text(text = stringResource(R.string.terms_agreement_title), style = SunshineThemeAccessor.typography.title)
        Spacer(modifier = Modifier.size(AppDimens.spacing(2)))
        // Bordered box with rounded corners holding the terms text and links
        Column(modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, SunshinePalette.ash, object : Shape {
                // The outline is the full layout rectangle with a corner radius of 16 in
                // CornerRadius units, which are pixels rather than dp. The visible rounding
                // therefore varies with screen density, and the density parameter is not used.
                override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
                    Outline.Rounded(RoundRect(size.toRect(), CornerRadius(16f)))
            })
            .padding(AppDimens.spacing(1))) {
            Text(text = stringResource(R.string.terms_agreement_heading), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(text = stringResource(R.string.terms_agreement_body), modifier = Modifier.padding(horizontal = 0.dp, vertical = AppDimens.spacing(1)))
            TextButton(text = stringResource(R.string.terms_of_service), onClick = navTerm)
            TextButton(text = stringResource(R.string.privacy_policy), onClick = navPrivacy)
        }
        Spacer(modifier = Modifier.size(AppDimens.spacing(3)))
        // The row and the checkbox share one toggle, which flips whatever value is currently
        // stored rather than setting a fixed one, so a tap on either always inverts the real
        // state.
        val toggleAgreement: () -> Unit = { agreement.update { !it } }
        // The whole row is clickable, so tapping the label text also toggles the agreement.
        Row(modifier = Modifier.clickable(onClick = toggleAgreement), verticalAlignment = Alignment.CenterVertically) {
            // The checked state is read from valueProvider on each recomposition. onCheckedChange
            // ignores the value it receives and just toggles.
            Checkbox(
                checked = agreement.valueProvider(),
                onCheckedChange = { toggleAgreement() },
                colors = CheckboxDefaults.colors(checkedColor = SunshineThemeAccessor.colors.brandBlue, uncheckedColor = SunshinePalette.ash)
            )
            Spacer(modifier = Modifier.size(AppDimens.spacing(1)))
            Text(text = stringResource(R.string.terms_agreement_check))
        }
        // The next button below this gap is enabled only while agreement is true, so
        // navRegisterInput cannot be reached until the box is checked.
        Spacer(modifier = Modifier.size(AppDimens.spacing(5)))

        // Submit trigger
    ButtonWithContent(text = stringResource(R.string.terms_agreement_next), modifier = Modifier.align(Alignment.CenterHorizontally), enabled = agreement.valueProvider(), onClick = navRegisterInput)
    }
}
