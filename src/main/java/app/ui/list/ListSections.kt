/*
 * Lays out a horizontally scrolling list below a tappable header, inside a theme scope. titledList
 * wraps everything in BoxWithConstraints and AppDimens.provideTheme with a palette from
 * SunshineColorsFactory. The header and the rows therefore read their colors and typography
 * through SunshineThemeAccessor under that scope. Tapping anywhere in the header row, on the title
 * or on the action label, calls toList; clicks on items are left to rowListItem.
 */
package app.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AppDimens
import app.theme.SunshineColorsFactory
import app.theme.SunshineThemeAccessor

/**
 * Titled section: a header row with [title] and a clickable action calling [toList],
 * followed by a lazy row that renders [itemList] through [rowListItem].
 */
@Composable
fun <T> titledList(
    title: String,
    itemList: List<T>,
    toList: () -> Unit,
    key: (T) -> Any,
    modifier: Modifier = Modifier,
    rowListItem: @Composable LazyItemScope.(T) -> Unit,
) {
    BoxWithConstraints(modifier) {
        // SunshineColorsFactory.create() is not remembered, so it runs again each time this block
        // recomposes.
        AppDimens.provideTheme(SunshineColorsFactory.create()) {
            Column(modifier = Modifier.fillMaxWidth().padding(15.dp)) {
                Row(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp).clickable(onClick = toList)) {
                    // weight(1f) gives the title all the width the action label leaves, which
                    // pushes the label to the end of the row.
                    Text(title, Modifier.weight(1f), style = SunshineThemeAccessor.typography.title)
                    Text(
                        stringResource(R.string.list_header_action), Modifier.padding(5.dp),
                        color = SunshineThemeAccessor.colors.brandBlue, style = SunshineThemeAccessor.typography.label,
                    )
                }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing(1))) {
                    // Keys must be unique within itemList because LazyRow rejects duplicate keys.
                    items(itemList, key = key) { rowListItem(it) }
                }
            }
        }
    }
}
