/*
 * Draws a 110dp-high store summary row: a logo image, a column with the store's name, kana name
 * and floor, and an optional favourite icon on the right. storeDetail may be null, in which case
 * the texts fall back to empty strings and the logo URL becomes null. Tapping the icon hands the
 * current StoreDetail to the caller's favoriteAction, so the caller decides what favouriting does.
 */
package store

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.carousel.IconLabel as ResourceIcon

import app.dropdown.RemoteImage

import jp.syteren.domain.entity.core.coupon.type.CouponTopRightIconType
import jp.syteren.domain.entity.core.store.response.StoreDetail

import res.CommonDrawables

import app.theme.AppDimens
import app.theme.SunshineThemeAccessor

@Composable
fun StoreDetailContent(
    storeDetail: StoreDetail?,
    iconType: CouponTopRightIconType?,
    favoriteAction: (StoreDetail) -> Unit
){
    Row(
        modifier = Modifier.fillMaxWidth().height(110.dp).padding(AppDimens.spacing(2))
    ){
        // With weights 0.5 and 1, the logo takes one third and the text column two thirds of the
        // width left after the fixed 35dp icon.
        RemoteImage(
            // 空白のURLはnullとして扱う
            url = storeDetail?.logoImgUrl.let {
                if(it.isNullOrBlank()){
                    null
                }else{
                    it
                }
            },
            placeholder = painterResource(id = CommonDrawables.logoPlaceholder),
            contentDescription = null,
            modifier = Modifier.weight(0.5f).fillMaxSize()
        )
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight().padding(horizontal = AppDimens.spacing(1))
        ){
            // The name is clipped to one line without an ellipsis, unlike the floor text below.
            Text(
                text = storeDetail?.name ?: "",
                modifier = Modifier.padding(bottom = AppDimens.spacing(0.5)),
                maxLines = 1,
                style = SunshineThemeAccessor.typography.infoText
            )
            Text(
                text = storeDetail?.nameKana ?: "",
                maxLines = 1,
                style = SunshineThemeAccessor.typography.caption
            )
            // Filling the column's height and aligning to the bottom pins the floor icon and text
            // to the bottom of the column, below the name lines.
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.Bottom
            ){
                ResourceIcon(
                    CommonDrawables.floorIcon,
                    Modifier.padding(end = AppDimens.spacing(0.2), bottom = AppDimens.spacing(0.2))
                )
                Text(
                    text = storeDetail?.floor ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SunshineThemeAccessor.typography.caption
                )
            }
        }
        // The icon is left out entirely when iconType or its drawable is null, and its
        // store_favorite test tag lets UI tests find it.
        iconType?.drawable?.let { drawable ->
            // アイコン押下で店舗をお気に入り操作に渡す
            ResourceIcon(
                drawable,
                Modifier.width(35.dp).height(35.dp).testTag("store_favorite").clickable {
                    // A tap does nothing while storeDetail is null.
                    storeDetail?.let { favoriteAction(it) }
                }
            )
        }
    }
}
