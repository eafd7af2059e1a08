/*
 * Shows one announcement as a tappable card, with its text on the left and its image on the right.
 * Tapping anywhere on the row passes the item to infoAction.navDetail.
 */
package app.info

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.dropdown.RemoteImage
import app.theme.AppDimens.spacing
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.info.dto.InfoAction
import jp.syteren.domain.entity.info.responce.Announcement
import jp.syteren.domain.entity.info.responce.AnnouncementCategory

/**
 * A null category passes a null newBadge.
 */
@Composable
fun AnnouncementCard(
    item: Announcement,
    category: AnnouncementCategory?,
    infoAction: InfoAction
) {
    Card(
        shape = RoundedCornerShape(spacing(1)),
        elevation = 4.dp
    ) {
        // IntrinsicSize.Min gives the row the height of its tallest child, so both fillMaxHeight
        // children match it. The clip comes before clickable, so the touch ripple stays inside the
        // rounded corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .height(IntrinsicSize.Min)
                .clip(RoundedCornerShape(3))
                .clickable { infoAction.navDetail(item) }
        ) {
            // Weights 2f and 1f split the width two to one: a 300dp row gives 200dp of text and
            // 100dp of image.
            AnnouncementItem(
                item = item,
                newBadge = category?.name,
                emergencyBadge = item.dateDisplayedFrom,
                modifier = Modifier
                    .weight(2f)
                    .fillMaxHeight()
            )
            // Fills the row's height and is centred vertically.
            RemoteImage(
                url = item.image,
                placeholder = painterResource(R.drawable.announcement_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}
