package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SunshinePalette

/** A filter chip: blue when selected; a tap runs [onClick]. */
@Composable
fun SelectableChip(selected: Boolean, text: String?, onClick: () -> Unit) = Text(
    text.orEmpty(),
    Modifier.background(if (selected) SunshinePalette.brandBlue else SunshinePalette.pureWhite, RoundedCornerShape(16.dp))
        .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
    color = if (selected) SunshinePalette.pureWhite else SunshinePalette.charcoal,
)
