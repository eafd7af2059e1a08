/*
 * Draws checkbox rows that flip a boolean when the whole row is tapped. ToggleRow can append a
 * count to its label and drops its outer padding when enabled is true, while ToggleRowBasic always
 * pads and shows only the description. In both, the Row's click handler sends onValueChanged the
 * negation of checked, and the Checkbox only displays that state. A Spacer layered over the
 * checkbox draws its border. The selected flag gates clicking, greys the checkbox and picks the
 * text color.
 */
package app.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.SunshinePalette
import app.theme.AppDimens

@Composable
fun ToggleRow(
    checked: Boolean,
    description: String,
    color: Color,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    selected: Boolean = true,
    count: Int? = null,
    showCount: Boolean = true,
    enabled: Boolean = false,
    onValueChanged: (Boolean) -> Unit,
) {
    // Selected rows get cream text and unselected rows get pureWhite.
    val textColor = if (selected) SunshinePalette.cream else SunshinePalette.pureWhite
    // Order matters: the outer vertical padding sits outside the colored background, and the
    // caller's modifier is applied last, inside the inner padding. Clicking is gated by selected,
    // not by enabled. The click lambda is remembered with checked as a key, so each tap sends the
    // current negation; for example, checked true sends false.
    Row(
        modifier = (if (!enabled) Modifier.padding(horizontal = 0.dp, vertical = AppDimens.spacing(0.5)) else Modifier)
            .background(color, RoundedCornerShape(6))
            .clickable(
                enabled = selected,
                onClick = remember(onValueChanged, checked) { { onValueChanged(!checked) } },
            )
            .padding(AppDimens.spacing(0.5))
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Spacer is drawn after the Checkbox and shares its AppDimens.spacing(1) padding, so the border
        // traces the checkbox bounds on top of it.
        Box(contentAlignment = Alignment.Center) {
            // A null onCheckedChange leaves the Checkbox with no click handling of its own, so
            // taps fall through to the row.
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                modifier = Modifier
                    .padding(AppDimens.spacing(1))
                    .background(Color.White, RoundedCornerShape(6)),
                enabled = selected,
                colors = remember { ToggleColors() },
            )
            // Border drawn over the checkbox
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .padding(AppDimens.spacing(1))
                    .border(2.dp, SunshinePalette.fog)
            )
        }
        // With showCount true, count 3 gives "(3件) " and a null count gives "(件) "; with showCount
        // false the suffix is empty. The suffix is joined straight onto the description with no
        // separator.
        val countText = if (showCount) "(${count?.toString() ?: ""}件) " else ""
        Text(
            text = description + countText,
            modifier = Modifier.padding(end = AppDimens.spacing(1)),
            style = textStyle.copy(color = textColor),
        )
    }
}

@Composable
fun ToggleRowBasic(
    checked: Boolean,
    description: String,
    color: Color,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    selected: Boolean = true,
    onValueChanged: (Boolean) -> Unit,
) {
    // Uses the same color rule as ToggleRow.
    val textColor = if (selected) SunshinePalette.cream else SunshinePalette.pureWhite
    // Unlike ToggleRow, this row always applies the vertical outer padding, since it takes no
    // enabled parameter.
    Row(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = AppDimens.spacing(0.5))
            .background(color, RoundedCornerShape(6))
            .clickable(
                enabled = selected,
                onClick = remember(onValueChanged, checked) { { onValueChanged(!checked) } },
            )
            .padding(AppDimens.spacing(0.5))
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses the same layering as ToggleRow, with the bordered Spacer drawn over the padded
        // checkbox.
        Box(contentAlignment = Alignment.Center) {
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                modifier = Modifier
                    .padding(AppDimens.spacing(1))
                    .background(Color.White, RoundedCornerShape(6)),
                enabled = selected,
                colors = remember { ToggleColors() },
            )
            // Border drawn over the checkbox
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .padding(AppDimens.spacing(1))
                    .border(2.dp, SunshinePalette.fog)
            )
        }
        // Shows the description only, with no count suffix.
        Text(
            text = description,
            modifier = Modifier.padding(end = AppDimens.spacing(1)),
            style = textStyle.copy(color = textColor),
        )
    }
}
