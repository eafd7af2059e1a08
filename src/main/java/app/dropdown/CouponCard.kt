/*
 * Renders one coupon as a list card by handing ListItem the coupon, the modifier and four lambdas,
 * passed by position. The lambdas supply, in order, the image URL, the store title stacked above
 * the coupon name on a stretched card background, an overlay with the label image and the
 * top-right icon, and a handler for the item. Selection is read from the optional input source
 * while composing. Both actions go through CouponAction: the top-right icon calls
 * navCouponTopRight, and the last lambda calls couponDetails.
 */
package app.dropdown

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.carousel.IconLabel
import jp.co.my.sunshine.city.R
import app.state.InputSource
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.coupon.type.CouponTopRightIconType

/**
 * Display as card.
 *
 * @param coupon coupon to display
 * @param couponTopRightIconType icon shown at the top right of the card
 * @param modifier modifier
 * @param inputSource source of the current coupon selection
 * @param couponAction Movable action from coupon source
 */
@Composable
fun CouponCard(
    coupon: Coupon,
    couponTopRightIconType: CouponTopRightIconType,
    modifier: Modifier = Modifier,
    inputSource: InputSource<RequestCouponUse>? = null,
    couponAction: CouponAction
) {
    // Arguments are passed by position, so reordering these lambdas changes which ListItem slot
    // each one fills.
    ListItem(
        coupon,
        modifier,
        {
            // it is a function supplied by ListItem; a null imgUrl is replaced rather than
            // skipped, so this function is still called.
            it(
                coupon.imgUrl ?: ""
            )
        },
        {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title line is left out entirely when storeNameCouponTitle is null, and the
                // spacer below then sits at the top of the column.
                coupon.storeNameCouponTitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = SunshineThemeAccessor.typography.caption
                    )
                }
                Spacer(
                    modifier = Modifier.size(AppDimens.spacing(1))
                )

                // Box stacks its children in order, so the background comes first and the name
                // text is drawn over it.
                Box(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // matchParentSize makes the image follow the text's height instead of sizing
                    // the box, and FillBounds stretches the vector without keeping its aspect
                    // ratio.
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.coupon_card_background),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // Each pair is a text and its style. The explicit color and fontSize given to
                    // Text take precedence over the values inside the style, so both entries are
                    // drawn in the same color and size.
                    listOf(
                        Pair(
                            coupon.name ?: "",
                            SunshineThemeAccessor.typography.caption
                        ),
                        Pair(
                            "\n",
                            SunshineThemeAccessor.typography.caption.copy(color = Color.Green)
                        )
                    ).forEach { item ->
                        Text(
                            text = item.first,
                            modifier = Modifier.fillMaxWidth().padding(AppDimens.spacing(0.5)),
                            color = Color.Magenta,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = item.second
                        )
                    }
                }
            }
        },
        {
            // ラベル表示
            coupon.labelType()?.labelImageId?.toInt()?.let {
                // The chain skips the image when labelType() or labelImageId is null; otherwise
                // toInt() turns the id into the drawable resource passed to painterResource.
                Image(
                    painter = painterResource(it),
                    contentDescription = null
                )
            }
            // This is false when there is no input source, no value provider, or the provider
            // returns null; otherwise isSelectingCoupon on the current value decides.
            val selected = inputSource?.valueProvider?.invoke()?.isSelectingCoupon(
                coupon
            ) ?: false

            // コンテンツ
            CouponMask(selected) {
                // The click navigates for this card's coupon, which is captured from the enclosing
                // function.
                TopRightIcon(couponTopRightIconType) {
                    couponAction.navCouponTopRight(coupon)
                }
            }
        },
        {
            // it is the item ListItem passes back; only its id and name are forwarded, as a pair.
            couponAction.couponDetails(Pair(it.id, it.name))
        }
    )
}



/**
 * Draws the given content directly in the caller's BoxScope.
 */
@Composable
private fun BoxScope.CouponMask(
    isSelected: Boolean,
    content: @Composable BoxScope.() -> Unit
) {
    content()
}

/**
 * Nothing is drawn when the type has no drawable. Modifier order matters here: align pins the icon
 * to the top end, size fixes a box of 5.5 spacing units, and clickable covers that whole box.
 * After that, padding of one unit insets the icon, and scale enlarges the drawn result 1.2 times.
 */
@Composable
private fun BoxScope.TopRightIcon(
    type: CouponTopRightIconType,
    onClick: () -> Unit
) {
    type.drawable?.also {
        IconLabel(
            it,
            Modifier
                .align(Alignment.TopEnd)
                .size(AppDimens.spacing(5.5))
                .clickable(onClick = onClick)
                .padding(AppDimens.spacing(1))
                .scale(1.2f)
        )
    }
}
