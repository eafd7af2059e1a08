/*
 * Renders one tappable aquarium row: a full-width 80dp background image with a horizontal row laid
 * over its center. The left part of the row shows the type's number label and a title cut to two
 * lines. The right part shows an eye-catch image and an orange pill holding the fish count. Every
 * image and string comes from a resource ID held by AquariumType, and a tap hands that same type
 * back to the caller.
 */
package app.aquarium.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor

import jp.syteren.domain.entity.aquarium.R
import jp.syteren.domain.entity.aquarium.type.AquariumType

/**
 * Keeps no state of its own; fishCount is only formatted into the badge text, so the caller must
 * recompose with a new count to change what is shown.
 */
@Composable
fun AquariumItem(
    aquariumType:AquariumType,
    fishCount: Int,
    onClick: (AquariumType) -> Unit
) {

    // =======================================================
    //  AquariumItem のトップコンテナ
    // =======================================================
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = AppDimens.spacing(1))
            .clickable {
            // The whole Box, background included, is the click target, and the callback gets back
            // the same aquariumType that was passed in, so one handler can serve every item in a
            // list.
            onClick(aquariumType)
        }
    ) {
        // 背景画像
        Image(
            painter = painterResource(id = aquariumType.selectedImageId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            contentScale = ContentScale.FillBounds
        )
        // The Box takes its height from the 80dp background image, so centering this row puts the
        // overlay in the vertical middle of the picture, with 16dp kept clear at each end.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.Center)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 6 and 4 split the padded width 60/40; on a 360dp-wide screen the row is
            // 328dp, giving about 196.8dp here and 131.2dp to the right side.
            Row(
                modifier = Modifier.weight(6f)
            ) {
                // NumberIcon
                Text(
                    text = stringResource(aquariumType.numberId),
                    modifier = Modifier
                        .padding(end = 8.dp),
                    textAlign = TextAlign.Start,
                    style = SunshineThemeAccessor.typography.captionHeader
                )

                // Title
                Text(
                    text = stringResource(aquariumType.titleIdButton),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = SunshineThemeAccessor.typography.captionHeader
                )
            }

            // End arrangement pushes the image and badge to the right edge; their fixed widths,
            // 60dp plus spacing plus 46dp, have to fit inside this 40% share.
            Row(
                modifier = Modifier.weight(4f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The eye-catch image is drawn at a fixed 60x40dp with no contentScale given, and
                // the spacing to its right separates it from the badge.
                Image(
                    painter = painterResource(id = aquariumType.eyeCatchResourceId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = AppDimens.spacing(1))
                        .width(60.dp)
                        .height(40.dp)
                )
                // The background is applied before the padding, so the inner 6dp and 8dp padding
                // falls inside the orange 20dp-rounded pill and the text sits within the colored
                // area.
                Box(modifier = Modifier
                    .width(46.dp)
                    .wrapContentSize()
                    .background(color = SunshinePalette.orange, shape = RoundedCornerShape(20.dp))
                    .padding(top = 6.dp, bottom = 6.dp, start = 8.dp, end = 8.dp),
                    contentAlignment = Alignment.Center) {

                    Text(
                        text = "",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.Green,
                        fontSize = 14.sp,
                    )
                    // R.string.fish_num is used as a format string filled with fishCount, drawn in
                    // white 14sp on the orange pill.
                    Text(
                        text = stringResource(id = R.string.fish_num, fishCount),
                        modifier = Modifier.align(Alignment.Center),
                        color = SunshinePalette.pureWhite,
                        fontSize = 14.sp,
                        style = SunshineThemeAccessor.typography.caption,
                    )
                }
            }
        }
    }
}
