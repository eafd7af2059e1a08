package layout

import androidx.compose.runtime.Composable

// Composable content that draws nothing.
val lambda: @Composable () -> Unit = {}
