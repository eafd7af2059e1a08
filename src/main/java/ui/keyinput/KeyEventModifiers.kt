/*
 * Wraps Compose's onKeyEvent and onPreviewKeyEvent modifiers in inspectable, so that the layout
 * inspector shows each modifier's name and handler only when debug inspector info is enabled.
 */
package ui.keyinput

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent as keyInputOnKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent as keyInputOnPreviewKeyEvent
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled

fun Modifier.onKeyEvent(
    onKeyEvent: (KeyEvent) -> Boolean,
): Modifier = inspectable(
    inspectorInfo = if (isDebugInspectorInfoEnabled) {
        {
            name = "onKeyEvent"
            properties["onKeyEvent"] = onKeyEvent
        }
    } else {
        NoInspectorInfo
    },
) {
    // Calls the aliased library modifier, so this extension does not call itself.
    keyInputOnKeyEvent(onKeyEvent)
}

/**
 * Preview handlers see key events before onKeyEvent handlers, and returning true consumes the
 * event.
 */
fun Modifier.onPreviewKeyEvent(
    onPreviewKeyEvent: (KeyEvent) -> Boolean,
): Modifier = inspectable(
    inspectorInfo = if (isDebugInspectorInfoEnabled) {
        {
            name = "onPreviewKeyEvent"
            properties["onPreviewKeyEvent"] = onPreviewKeyEvent
        }
    } else {
        NoInspectorInfo
    },
) {
    keyInputOnPreviewKeyEvent(onPreviewKeyEvent)
}
