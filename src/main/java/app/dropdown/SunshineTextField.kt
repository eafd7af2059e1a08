/*
 * Provides a styled single-line Material text field and two public wrappers around it: one passes
 * the value straight through, and the other pairs the field with a clickable search icon in a Row.
 * Both wrappers delegate to SunshineTextFieldContent, which handles focus, keyboard options and
 * scrolling. The field tracks its focus through its own interaction source. Combined with the
 * window IME insets, that focus state makes a bring-into-view requester scroll the field on screen
 * once the keyboard has settled. The caller owns the text: the field only shows value and reports
 * edits through onValueChange.
 */
package app.dropdown

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.icon.FontAwesome5FreeSolid
import app.icon.compose.FontAwesome5Icon
import app.state.ValidInputSource
import app.theme.AppElevationContainer
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import app.theme.defaultAppElevation
import app.theme.themeDp

import com.google.accompanist.insets.LocalWindowInsets

@Composable
fun SunshineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    isNumber: Boolean,
    placeHolder: String,
    modifier: Modifier = Modifier,
) {
    // Leaves enabled, leadingIcon and onSearchAction at their defaults, so pressing the keyboard's
    // Search key here only clears focus.
    SunshineTextFieldContent(
        value = value,
        onValueChange = onValueChange,
        isNumber = isNumber,
        modifier = modifier,
        placeHolder = placeHolder
    )
}

@Composable
fun SearchBar(
    searchText: ValidInputSource<String>,
    isNumber: Boolean,
    placeHolder: String,
    onSearch: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .background(SunshineThemeAccessor.colorPalette.background),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the field all Row width not taken by the spacer and icon. The Row reads
        // weight as parent data, so it still takes effect after being appended with then inside
        // the field's own modifier chain.
        SunshineTextFieldContent(
            value = searchText.valueProvider(),
            onValueChange = { searchText.update { it } },
            isNumber = isNumber,
            placeHolder = placeHolder,
            modifier = Modifier.weight(1f)
        )
        HorizontalSpacer(themeDp(1))
        FontAwesome5Icon(
            icon = FontAwesome5FreeSolid.Search,
            modifier = Modifier
                .clickable {
                    // searchText is read when the icon is clicked, not when the bar was composed,
                    // so the latest value is sent.
                    onSearch(searchText.valueProvider())
                },
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SunshineTextFieldContent(
    value: String,
    isNumber: Boolean = false,
    placeHolder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onSearchAction: () -> Unit = {},
    leadingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit,
) {

    val keyboardType = if (isNumber) {
        KeyboardType.Number
    } else {
        KeyboardType.Text
    }

    val focusManager = LocalFocusManager.current

    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val interactionSource = remember { MutableInteractionSource() }

    // Focus is only reported because this same interactionSource is handed to TextField below,
    // which emits its focus interactions into it.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Scroll the field into view once the keyboard has finished opening while the field has focus
    val ime = LocalWindowInsets.current.ime
    if (ime.isVisible && !ime.animationInProgress && isFocused) {
        // Because the key is Unit, the effect runs once each time the condition turns true and the
        // effect enters composition. It is cancelled when the keyboard hides, animates again or
        // focus leaves, so the next time the keyboard opens it scrolls again.
        LaunchedEffect(Unit) {
            bringIntoViewRequester.bringIntoView()
        }
    }

    val border = BorderStroke(
        width = 1.dp,
        color = SunshineThemeAccessor.colorPalette.border
    )
    // The integer is a percent of the shorter side, so at the 48dp minimum height each corner gets
    // a 9.6dp radius.
    val shape = RoundedCornerShape(20)

    AppElevationContainer(defaultAppElevation()) {
        // Caller modifiers are applied last, so they act inside the border and the 48dp height
        // minimum.
        val textFieldModifier = Modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester)
            .border(border, shape)
            .heightIn(min = 48.dp)
            .then(modifier)

        // Transparent indicators hide the Material underline, which leaves the rounded border as
        // the only outline.
        val colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        )

        // ImeAction.Search puts a Search key on the keyboard. Its handler runs onSearchAction
        // first and then clears focus, which sets isFocused back to false.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = textFieldModifier,
            enabled = enabled,
            textStyle = SunshineThemeAccessor.typography.fixed,
            placeholder = {
                Text(
                    text = placeHolder,
                    color = SunshinePalette.onSurfaceVar,
                    style = SunshineThemeAccessor.typography.fixed,
                )
            },
            leadingIcon = leadingIcon,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = ImeAction.Search,
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    onSearchAction.invoke()
                    focusManager.clearFocus()
                }
            ),
            maxLines = 1,
            interactionSource = interactionSource,
            colors = colors,
        )
    }
}
