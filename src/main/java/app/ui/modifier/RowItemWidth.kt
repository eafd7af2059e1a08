package app.ui.modifier

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

/** An item of a lazy row that shows [perRow] items across the row's width. */
fun Modifier.rowItemWidth(scope: LazyItemScope, perRow: Int): Modifier =
    with(scope) { fillParentMaxWidth(1f / perRow) }
