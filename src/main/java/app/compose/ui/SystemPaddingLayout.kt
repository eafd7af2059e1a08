package app.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Fills the screen and keeps its content clear of the system bars.
 */
@Composable
fun SystemPaddingLayout(content: @Composable BoxScope.() -> Unit) {
    Box(modifier = Modifier.fillMaxSize().systemBarsPadding(), content = content)
}
