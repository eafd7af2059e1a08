package app.compose.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun FocusTextField(
    textField: @Composable (
        bringIntoViewRequester: BringIntoViewRequester,
        interactionSource: MutableInteractionSource,
    ) -> Unit
) {
    // remember keeps the same requester and source across recompositions, so the text field stays
    // bound to one instance.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()

    // Once the keyboard is showing, scroll the focused field into view
    if (WindowInsets.isImeVisible && isFocused.value) {
        // Keyed on Unit, the effect runs once each time the condition becomes true, and is
        // cancelled when the condition turns false and it leaves composition.
        LaunchedEffect(Unit) {
            bringIntoViewRequester.bringIntoView()
        }
    }

    textField(bringIntoViewRequester, interactionSource)
}
