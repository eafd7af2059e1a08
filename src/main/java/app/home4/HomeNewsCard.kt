/*
 * Renders one news entry as a row of the shared ListItem. It fills the image and description slots
 * from a HomeNews. A tap on the row is passed to the caller together with that same entry.
 */
package app.home4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.dropdown.ListItem
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.home.response.HomeNews

@Composable
fun HomeNewsCard(
    homeNews: HomeNews,
    modifier: Modifier = Modifier,
    toDetail: (homeNews: HomeNews) -> Unit
) {

    ListItem(
        item = homeNews, modifier = modifier,
        imageWidget = { renderImage -> renderImage(homeNews.image ?: "") },
        descriptionWidget = {
          Column {
            // This caption-styled newline adds vertical space above the name, so the name sits
            // lower in the description area.
            Text(
                text = "\n",
                style = SunshineThemeAccessor.typography.caption,
            )
            // The name fills the width and is cut to two lines with an ellipsis. A null name shows
            // no text.
            Text(
                text = homeNews.name ?: "", modifier = Modifier.fillMaxWidth(),
                style = SunshineThemeAccessor.typography.caption,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
          }
        },
        toDetail = { toDetail(homeNews) }
    )
}
