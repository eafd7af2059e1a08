/*
 * Renders one announcement's store details as a white card with rounded corners, with an optional
 * logo on the left and a column of optional text rows on the right. Each field of
 * AnnouncementDetail is drawn only when it is non-null, so a missing value removes its row instead
 * of leaving a blank one. The phone row is the only interactive part: it passes the number to
 * InfoDetailAction.callPhoneAction when tapped.
 */
package app.info

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.carousel.IconLabel as ResourceIcon
import app.dropdown.HorizontalSpacer
import app.dropdown.RemoteImage
import app.theme.AppDimens.spacing
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor as AppThemeAccessor
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.info.dto.InfoDetailAction
import jp.syteren.domain.entity.info.responce.AnnouncementDetail

@Composable
fun AnnouncementDetailContent(
    announcementDetail: AnnouncementDetail,
    infoDetailAction: InfoDetailAction,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(spacing(1)),
        backgroundColor = SunshinePalette.pureWhite
    ) {
        // Setting the height to IntrinsicSize.Max lets the column's fillMaxHeight stretch to the
        // tallest child instead of the whole screen; clip comes before padding, so the 3 percent
        // rounded corners cut the row's outer edge and the padding sits inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .clip(RoundedCornerShape(3))
                .padding(spacing(2))
        ) {
            // The logo's weight of 1 against the column's 2.1 gives it about 1/3.1, roughly 32
            // percent of the width; with no logo the column is the only weighted child and takes
            // the full width.
            announcementDetail.storeLogo?.let {
                // The image is capped at 75dp tall and centred vertically, so a tall logo cannot
                // push the card taller than the text column needs.
                RemoteImage(
                    url = it,
                    placeholder = painterResource(R.drawable.store_logo_placeholder),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(spacing(1))
                        .weight(1f)
                        .heightIn(max = 75.dp)
                        .align(Alignment.CenterVertically)
                )
            }

            // The column fills the intrinsic row height and puts half a spacing unit between each
            // field that is present.
            Column(
                modifier = Modifier
                    .padding(spacing(1))
                    .fillMaxHeight()
                    .weight(2.1f),
                verticalArrangement = Arrangement.spacedBy(spacing(0.5))
            ) {
                // The name and kana name may wrap to two lines before they are ellipsized, while
                // the floor and phone rows are kept to one line.
                announcementDetail.storeName?.let {
                    Text(
                        text = it,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppThemeAccessor.typography.title
                    )
                }
                announcementDetail.storeKanaName?.let {
                    Text(
                        text = it,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppThemeAccessor.typography.infoText
                    )
                }
                announcementDetail.floorName?.let {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ResourceIcon(R.drawable.ic_floor)
                        HorizontalSpacer(spacing(0.5))
                        Text(
                            text = it,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppThemeAccessor.typography.infoText
                        )
                    }
                }
                // The whole row is clickable, so tapping either the icon or the text triggers the
                // call, and the number passed is exactly the string shown.
                announcementDetail.storeTel?.let {
                    Row(
                        modifier = Modifier.clickable {
                            infoDetailAction.callPhoneAction(it)
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ResourceIcon(R.drawable.ic_phone)
                        HorizontalSpacer(spacing(0.5))
                        // The theme's infoText style is copied with brandBlue so the number looks
                        // tappable while keeping the same font settings.
                        Text(
                            text = it,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppThemeAccessor.typography.infoText.copy(color = SunshinePalette.brandBlue)
                        )
                    }
                }
            }
        }
    }
}
