/*
 * Shows an outlined one-line text field whose typed text lives in local Compose state, and hands
 * it to inputAction only when the keyboard's search action fires; typing alone calls nothing
 * outside.
 */
package widget

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction

/** A one-line search field starting at [text]; the keyboard's search action hands the text to [inputAction]. */
@Composable
fun SearchBar(text: String, hint: String, modifier: Modifier = Modifier, inputAction: (String) -> Unit) {
    // Keyed on text, so a new text from the caller resets the field to it, while the same text
    // keeps what the user has typed across recompositions.
    var value by remember(text) { mutableStateOf(text) }
    OutlinedTextField(
        value, { value = it }, modifier, singleLine = true, placeholder = { Text(hint) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { inputAction(value) }),
    )
}
