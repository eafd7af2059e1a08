/*
 * Renders one stamp benefit as a tappable card, and dims it with a status caption when the benefit
 * can no longer be chosen. BenefitCard first derives an optional status string resource from the
 * benefit state and the stamp completion flag. That single value both disables the click and turns
 * on the dark overlay, so the two always agree. The card body stacks a distribution-type banner, a
 * row with the thumbnail and text, and an optional winners-limit line built by CardStatusText,
 * with the overlay drawn over all of it inside a Box.
 */
package app.stamp.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.syteren.domain.entity.stamp.response.Benefit
import jp.syteren.domain.entity.stamp.type.StampBenefitStateType
import jp.syteren.domain.entity.stamp.type.StampGiftDistributeType

import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import app.dropdown.RemoteImage

import res.Drawables
import res.Strings

/**
 * Only an explicit true for isStampComplete counts as complete, and onClick receives the same
 * benefit instance that was passed in.
 */
@Composable
fun BenefitCard(
    benefit: Benefit,
    isStampComplete: Boolean?,
    onClick: (Benefit) -> Unit,
) {
    // 不足以外の状態、または達成済みなら取得済みの文言を表示する
    val statusTypeResId =
        benefit.state?.stateType
            ?.takeIf { it != StampBenefitStateType.Shortage }
            ?.textId ?: run {
            // Reached when the state, its type or its text id is null, or when the type is
            // Shortage; a Shortage card with isStampComplete true still shows the Acquired text,
            // while false or null gives no status and leaves the card clickable.
            isStampComplete?.takeIf { it }?.let { StampBenefitStateType.Acquired.textId }
        }

    Card(
        shape = RoundedCornerShape(6.dp),
        elevation = 6.dp,
    ) {
        Box {
            // The aspect ratio fixes the body height at the width divided by 2.4, e.g. 240 dp for
            // a 576 dp wide card; the click handler is here and is off whenever a status text
            // exists.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.4f)
                        .clickable(enabled = statusTypeResId == null) {
                            onClick(benefit)
                        },
            ) {
                // 当選方式
                benefit.stampGiftDistributeType?.let {
                    Text(
                        text = stringResource(it.noteTextId),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(
                                    when (it) {
                                        // Banner colour follows the distribution type, butter for
                                        // lottery and mint for everyone; the when is used as a
                                        // value, so a new enum entry needs a branch here before
                                        // this compiles.
                                        StampGiftDistributeType.Lottery -> {
                                            SunshinePalette.butter
                                        }

                                        StampGiftDistributeType.All -> {
                                            SunshinePalette.mint
                                        }
                                    },
                                ).padding(AppDimens.spacing(0.5)),
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp,
                        style = SunshineThemeAccessor.typography.caption,
                    )
                }
                // Weight 1 gives the row all the height left after the optional banner, so the
                // banner shrinks the image and text area instead of growing the card.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1f),
                ) {
                    // サムネイル画像
                    benefit.thumbnailPath?.let {
                        // With a thumbnail, the image takes one third of the row width against the
                        // text column's weight 2; without one, the text column fills the whole
                        // row.
                        RemoteImage(
                            url = it,
                            placeholder = painterResource(Drawables.thumbnailPlaceholder),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .weight(1f)
                                    .fillMaxSize(),
                        )
                    }
                    Column(
                        modifier =
                            Modifier
                                .weight(2f)
                                .padding(AppDimens.spacing(1)),
                        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(1)),
                    ) {
                        benefit.details?.let {
                            // Details are clipped to two lines with an ellipsis, so long text
                            // cannot push the winners line out of the fixed height.
                            Text(
                                text = it,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Left,
                                lineHeight = 16.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = SunshineThemeAccessor.typography.label,
                            )
                        }
                        // The flexible spacer pushes the winners-limit line to the bottom of the
                        // column.
                        Spacer(modifier = Modifier.weight(1f))
                        benefit.challengeOptions?.winnersLimit?.let {
                            // The suffix joins the number and the unit string, e.g. a limit of 10
                            // gives "10" followed by the unit text.
                            CardStatusText(
                                textId = Strings.winnersLimitLabel,
                                suffix = "$it${stringResource(Strings.winnersLimitUnit)}",
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
            // 状態があるときはカードを暗くして状態を表示する
            if (statusTypeResId != null) {
                // matchParentSize sizes the dimming layer to the Box without affecting its
                // measurement, so half-opacity black covers exactly the card body.
                Spacer(
                    modifier =
                        Modifier
                            .background(Color.Black.copy(alpha = 0.5f))
                            .matchParentSize(),
                )
                Text(
                    text = stringResource(statusTypeResId),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Shows a label and a value in one Text, so both share the line limit and ellipsis; the label is
 * bold orange and the suffix plain black.
 */
@Composable
private fun CardStatusText(
    @StringRes textId: Int,
    suffix: String,
    maxLines: Int,
) {
    Text(
        text =
            buildAnnotatedString {
                withStyle(
                    style =
                        SpanStyle(
                            color = SunshinePalette.orange,
                            fontWeight = FontWeight.Bold,
                        ),
                ) { append(stringResource(textId)) }
                withStyle(
                    style =
                        SpanStyle(
                            color = Color.Black,
                        ),
                ) { append(suffix) }
            },
        fontSize = 12.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
