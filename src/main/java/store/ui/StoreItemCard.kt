/*
 * Renders a store card that calls onClick with the store id when tapped. The card shows the store
 * logo image, cropped to a 1.6 aspect ratio, then the name, the kana name and the floor. When
 * showCitizenService is true, the citizen service text is shown in red below them. A Box stacks a
 * citizen badge over the content whenever the store has non-empty citizen service text. Every
 * nullable text falls back to an empty string, so missing fields never drop a row.
 */
package store.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape

import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place

import androidx.compose.runtime.Composable

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.dropdown.RemoteImage

import jp.syteren.domain.entity.store.core.response.StoreItem

import jp.co.my.sunshine.city.R

import app.theme.SunshineThemeAccessor
import app.theme.SunshinePalette
import app.theme.AppDimens

/**
 * 店舗カード
 *
 * @param showCitizenService true の場合に市民サービス情報を表示する
 * @param storeItem 対象の店舗情報
 * @param modifier カードに適用する Modifier
 * @param onClick イベント発火時処理
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun RenderStoreItem(
    showCitizenService: Boolean?,
    storeItem: StoreItem,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit = {}
) {
    // The caller's modifier is chained after the card's own padding and 165dp minimum width, so
    // those come first in the chain and the caller's settings are applied inside them.
    Card(
        shape = RoundedCornerShape(15f),
        elevation = AppDimens.spacing(0.5),
        modifier = Modifier.padding(AppDimens.spacing(1))
            .defaultMinSize(minWidth = 165.dp)
            .then(modifier)
    ) {
        // The badge is emitted after the Column inside this Box, so it is drawn on top of the card
        // content, at the Box's default top-start position.
        Box {
            Column(
                modifier = Modifier.background(Color.White)
                    .clickable {
                        // A store with a null id still renders, but tapping it does nothing.
                        storeItem.id?.let {
                            onClick.invoke(it)
                        }
                    }
            ) {
                // A null or whitespace-only URL is turned into null before it reaches RemoteImage,
                // together with the square placeholder painter. With the 1.6 ratio, a card 165dp
                // wide gets a logo about 103dp tall (165 / 1.6).
                RemoteImage(
                    if (
                        storeItem.logoImgUrl?.isNotBlank() == true) {
                        storeItem.logoImgUrl
                    } else {
                        null
                    },
                    painterResource(id = R.drawable.icon_placeholder_square),
                    null,
                    Modifier.aspectRatio(1.6f),
                    contentScale = ContentScale.Crop
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(0.5)),
                    modifier = Modifier.padding(AppDimens.spacing(1))
                ) {
                    // The name and kana lines are each limited to one line and cut with an
                    // ellipsis.
                    Text(
                        text = storeItem.name ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = SunshineThemeAccessor.typography.text
                    )
                    Text(
                        text = storeItem.nameKana ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = SunshineThemeAccessor.typography.text
                    )
                    // The place icon is fixed at 15dp and tinted with the brand blue, next to the
                    // floor name.
                    Row {
                        Icon(
                            modifier = Modifier.size(15.dp),
                            imageVector = Icons.Filled.Place,
                            contentDescription = "",
                            tint = SunshineThemeAccessor.colors.brandBlue
                        )
                        Text(
                            text = storeItem.floorName ?: "",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = SunshineThemeAccessor.typography.text
                        )
                    }
                    // A null flag is treated the same as false.
                    if (showCitizenService == true) {
                        // A minimum height of 4.5 spacing units is kept even when the text is
                        // empty, and up to two lines are shown.
                        Text(
                            text = storeItem.citizenService ?: "",
                            modifier = Modifier.defaultMinSize(minHeight = AppDimens.spacing(4.5)),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = SunshinePalette.red,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
            }
            // The badge depends only on the text itself, not on showCitizenService. Because
            // isNotEmpty is used, whitespace-only text still shows the badge, while the logo URL
            // check uses isNotBlank.
            if (storeItem.citizenService?.isNotEmpty() == true) {
                Image(
                    painter = painterResource(id = R.drawable.ic_citizen),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
