/*
 * Renders a coupon's detail screen as one vertical Compose column. Every value comes from the
 * Coupon, and taps go to an optional CouponDetailAction. showCouponDetail decides which sections
 * appear: most nullable fields are skipped rather than shown empty, and the title action and web
 * link depend on a non-null action. Label and value sections go to two private helpers, one with a
 * rounded tinted background and a single-line label, the other plain. The only state kept across
 * recompositions is the remembered click handler for the link.
 */
package app.coupon.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import jp.syteren.domain.entity.core.coupon.dto.CouponDetailAction
import jp.syteren.domain.entity.core.coupon.response.Coupon

import app.R
import app.dropdown.RemoteImage
import androidx.compose.ui.text.withStyle
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import app.theme.AppDimens

/**
 * クーポン詳細を描画します。
 *
 * 画像（[showImage] が true の場合）→ 店舗名タイトル（タップで [CouponDetailAction.navCouponTitle]）→ クーポン名 → 本文 →
 * 有効期限等のラベル／値 → 注意書き → URL（[CouponDetailAction.navToWeb]）→ 店舗リストの順に並べます。
 */
@Composable
fun showCouponDetail(
    coupon: Coupon,
    action: CouponDetailAction?,
    showImage: Boolean = false,
) {
    Column {
        if (showImage) {
            coupon.imgUrl?.let { url ->
                RemoteImage(
                    url,
                    painterResource(R.drawable.coupon_image_placeholder),
                    null,
                    Modifier
                        .fillMaxWidth()
                        .height(AppDimens.spacing(22)),
                )
            }
            // This gap sits inside the showImage branch but outside the imgUrl let, so showImage
            // true with a null imgUrl still leaves it above the title.
            Spacer(Modifier.height(AppDimens.spacing(2)))
        }
        // With a null action the button is disabled and its click does nothing.
        // availableTitleAction is asked again for the arrow below, so the enabled state and the
        // arrow follow the same check.
        TextButton(
            onClick = { action?.navCouponTitle(coupon) },
            enabled = action?.availableTitleAction(coupon) ?: false,
        ) {
            // TextButton content runs in a row scope, so weight(1f) gives the title the remaining
            // width and pushes the arrow to the end.
            coupon.storeNameCouponTitle?.let { storeNameCouponTitle ->
                Text(
                    text = storeNameCouponTitle,
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    textAlign = TextAlign.Start,
                    style = SunshineThemeAccessor.typography.label,
                )
            }
            // タイトル遷移が可能な場合のみ矢印を表示
            if (action?.availableTitleAction(coupon) == true) {
                Image(
                    painter = painterResource(R.drawable.ic_coupon_title_arrow),
                    contentDescription = null,
                )
            }
        }
        Spacer(Modifier.height(AppDimens.spacing(2)))
        // クーポン名: 背景アイコンを全面に敷き、その上に名前を中央寄せで重ねる
        Box(modifier = Modifier.fillMaxWidth()) {
            // matchParentSize lets the Box take its size from the Text, and FillBounds stretches
            // the background to that size, whatever the image's own proportions.
            Image(
                painterResource(R.drawable.bg_coupon_name),
                null,
                Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            // A null name still draws the background box, with empty text centred on it.
            Text(
                text = coupon.name.orEmpty(),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = AppDimens.spacing(2), vertical = AppDimens.spacing(1)),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = SunshineThemeAccessor.typography.label,
            )
        }
        Spacer(Modifier.height(AppDimens.spacing(2)))
        // The body is always shown; a null body renders as empty text.
        Text(
            text = coupon.body.orEmpty(),
            modifier = Modifier,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            style = SunshineThemeAccessor.typography.small13pt,
        )
        // 値が null の項目は表示しない
        listOf(
            R.string.coupon_available_date to coupon.availableDateRange(),
            R.string.coupon_notion to coupon.notionText { resId: Int, count: Int? ->
                if (count == null) {
                    // notionText hands back a resource id and an optional count. Without a count
                    // the plain string is used. With a count, for example 3, the string is
                    // formatted with 3 as its argument.
                    stringResource(resId)
                } else {
                    stringResource(resId, count)
                }
            },
            R.string.coupon_condition to coupon.condition,
        ).forEach { (labelRes, value) ->
            if (value == null) return@forEach
            // The spacer is inside the loop after the null check, so a skipped item leaves no
            // extra gap.
            Spacer(Modifier.height(AppDimens.spacing(2)))
            Box {
                showLabeledValueRow(stringResource(labelRes), value)
            }
        }
        // This gap appears even when note is null.
        Spacer(Modifier.height(AppDimens.spacing(2)))
        coupon.note?.let { note ->
            showSimpleValueRow(stringResource(R.string.coupon_note), note)
        }
        // The link renders only when both url and action.navToWeb are non-null. The handler is
        // remembered with navToWeb and url as keys, so it is rebuilt only when one of them
        // changes.
        coupon.url?.let { url ->
            action?.navToWeb?.let { navToWeb ->
                TextButton(
                    onClick = remember(navToWeb, url) { { navToWeb.invoke(url) } },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = SunshinePalette.sky
                    ),
                    contentPadding = PaddingValues(vertical = AppDimens.spacing(1)),
                ) {
                    Text(text = url)
                }
            }
        }
        // A null or empty storeNames hides the whole section. The text shown comes from
        // storeNameDetailList, not from storeNames directly.
        coupon.storeNames?.takeIf { it.isNotEmpty() }?.let {
            Spacer(Modifier.height(AppDimens.spacing(2)))
            // The heading is resolved outside buildAnnotatedString because its builder block is
            // not composable, so stringResource cannot be called there.
            val heading = stringResource(R.string.coupon_store_names)
            Text(text = buildAnnotatedString {
                // The 24sp line height applies to the whole paragraph, heading and list alike.
                // Only the heading and its newline are bold.
                withStyle(style = ParagraphStyle(lineHeight = 24.sp)) {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(heading + "\n")
                    }
                    append(coupon.storeNameDetailList().orEmpty())
                }
            })
        }
    }
}

/** 背景付きのラベル＋値の縦積み表示。ラベルは 1 行に収めます。 */
@Composable
private fun showLabeledValueRow(label: String, value: String) {
    // clip comes before background, so the tint is drawn inside the rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(AppDimens.spacing(1)))
            .background(SunshinePalette.mist),
    ) {
        Column(
            modifier = Modifier
                .padding(AppDimens.spacing(1)),
        ) {
            // maxLines 1 with Ellipsis cuts a long label to a single line that ends in an
            // ellipsis.
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SunshineThemeAccessor.typography.label,
            )
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimens.spacing(1)),
                color = Color.Black,
                style = SunshineThemeAccessor.typography.small13pt,
            )
        }
    }
}

/** 単純なラベル＋値の縦積み表示（背景なし）。 */
@Composable
private fun showSimpleValueRow(label: String, value: String) {
    // Unlike showLabeledValueRow, there is no background or clipping, and the label has no line
    // limit.
    Column {
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth(),
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            style = SunshineThemeAccessor.typography.label,
        )
        Text(
            text = value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.spacing(1)),
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            style = SunshineThemeAccessor.typography.small13pt,
        )
    }
}
