/*
 * Provides form pieces: field titles with or without a red required mark, and a dropdown field
 * that keeps only its open state, while the chosen value stays with the caller.
 */
package app.dropdown

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import resource.R

/** A form field's title with the "required" mark. */
@Composable
fun RequiredTitle(@StringRes titleId: Int) {
    // The mark sits after the title, with one spacing unit between them.
    Row {
        Text(stringResource(titleId), style = SunshineThemeAccessor.typography.captionHeader)
        // The mark's text is the resource module's required_field_error string, drawn in red.
        Text(stringResource(R.string.required_field_error), Modifier.padding(start = AppDimens.spacing(1)), color = SunshinePalette.red)
    }
}

/** A form field's title without the mark. */
@Composable
fun OptionalTitle(@StringRes titleId: Int) {
    // Uses the same style as RequiredTitle, so both kinds of title line up.
    Text(stringResource(titleId), style = SunshineThemeAccessor.typography.captionHeader)
}

/**
 * Shows selectedValue (or placeholder) in a box about charCount characters wide; a tap opens the
 * items, and the one picked goes to onSelect.
 */
@Composable
fun DropdownField(
    enabled: Boolean = true,
    items: List<String>,
    charCount: Int,
    selectedValue: String?,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    onSelect: (String) -> Unit,
) {
    // Only the open/closed flag is remembered here; the field shows whatever selectedValue the
    // caller passes on the next recomposition.
    var expanded by remember { mutableStateOf(false) }
    // The Box holds the field and its menu together, so the menu is placed against the field.
    Box(modifier) {
        // The width is charCount + 1 spacing units, so 10 characters give spacing(11); a disabled
        // field ignores taps and never opens.
        Text(
            selectedValue ?: placeholder,
            Modifier.border(1.dp, SunshinePalette.fog).clickable(enabled) { expanded = true }
                .padding(AppDimens.spacing(1)).width(AppDimens.spacing(charCount + 1)),
            style = SunshineThemeAccessor.typography.textFieldValue,
        )
        // Tapping outside the menu closes it without a selection.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Picking an item closes the menu before onSelect runs; an empty items list opens an
            // empty menu.
            items.forEach { item ->
                DropdownMenuItem(onClick = { expanded = false; onSelect(item) }) { Text(item) }
            }
        }
    }
}
