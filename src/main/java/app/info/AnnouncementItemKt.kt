/*
 * Renders one announcement as a list entry: an optional badge, an optional title, the store name
 * and an optional trailing line with a store icon, stacked with half-unit gaps. The caller
 * supplies both badge strings, and passing null hides that element. The two private helpers draw
 * the orange badge and the icon-plus-text row.
 */
package app.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.carousel.IconLabel
import jp.co.my.sunshine.city.R.drawable.ic_store as StoreIcon
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.info.responce.Announcement

/**
 * Centres the store icon vertically against the text with half a spacing unit between them; the
 * text uses the caption style in slate unless the caller overrides them.
 */
@Composable
private fun StoreText(
    storeA: String,
    textStyle: TextStyle = SunshineThemeAccessor.typography.caption,
    color: Color = SunshineThemeAccessor.colors.slate
) {
    Row {
        IconLabel(StoreIcon, Modifier.align(Alignment.CenterVertically))
        Spacer(Modifier.width(AppDimens.spacing(0.5)))
        Text(
            text = storeA,
            color = color,
            style = textStyle
        )
    }
}

@Composable
private fun Badge(text: String) {
    // background is applied before padding, so the orange fills the 2dp padding too, and the
    // surface clip rounds that whole area at 2 percent.
    Surface(modifier = Modifier.clip(RoundedCornerShape(2))) {
        Text(
            text = text,
            modifier = Modifier
                .background(SunshineThemeAccessor.colors.orange)
                .padding(2.dp),
            color = Color.White,
            style = SunshineThemeAccessor.typography.caption
        )
    }
}

/**
 * The value of emergencyCodeMax sets the maximum number of lines for item.name (2 by default), and
 * emergencyBadge is shown through StoreText with the store icon.
 */
@Composable
fun AnnouncementItem(
    item: Announcement,
    newBadge: String?,
    emergencyBadge: String?,
    modifier: Modifier = Modifier,
    emergencyCodeMax: Int = 2
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(0.5)),
        modifier = Modifier.padding(AppDimens.spacing(1)).then(modifier)
    ) {
        newBadge?.let {
            Badge(text = it)
        }
        item.name?.let {
            Text(
                text = it,
                style = SunshineThemeAccessor.typography.infoText,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = emergencyCodeMax,
            )
        }
        // Unlike the other fields, the store name is always drawn: null becomes an empty string
        // instead of removing the Text.
        Text(
            text = item.storeName ?: "",
            style = SunshineThemeAccessor.typography.infoText,
            color = SunshineThemeAccessor.colors.slate,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        emergencyBadge?.let {
            StoreText(it)
        }
    }
}
