/*
 * Draws an aquarium scene: a background image fills the screen, a selection button opens a bottom
 * sheet, and Lottie-animated fish and ornaments swim in the area below the button. AquariumScreen
 * turns the chosen aquarium's fish list plus its ornaments into a state map of FishData sized from
 * the space available. Each map entry goes to SwimFishAnimation. SwimFishAnimation drives the
 * horizontal and vertical position from one infinite transition per fish, decides which way the
 * fish faces and renders it through FishItem. It then writes the advanced FishData back into the
 * shared map, so the next composition compares against it.
 */
package app.aquarium.screen

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import jp.syteren.domain.entity.aquarium.type.AquariumType
import jp.syteren.domain.entity.aquarium.type.FishData
import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.aquarium.type.SpeedType

import kotlinx.coroutines.launch

import app.R
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import app.theme.AppDimens

/**
 * Falls back to CoralReefSea when no aquarium type is given, so a background is always drawn; fish
 * are drawn only if fishList holds a non-null list for that type. Tapping a clickable fish passes
 * its FishType to direction.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AquariumScreen(
    fishList: Map<AquariumType, List<FishType>?>?,
    aquariumSelectionBottomSheetState: BottomSheetScaffoldState,
    aquariumType: AquariumType?,
    direction: (fishType: FishType) -> Unit,
) {
    val aquariumType = aquariumType ?: AquariumType.CoralReefSea
    // Null when fishList is null or has no non-null entry for the type; otherwise the type's fish
    // followed by its ornamentList, so ornaments are animated the same way as fish.
    val fishItemList =
        fishList?.get(aquariumType)?.plus(aquariumType.ornamentList)
    // Needed because expanding the bottom sheet is a suspend call and the click handler is not a
    // coroutine.
    val scope = rememberCoroutineScope()
    // The background is loaded at its original size and stretched with FillBounds over the whole
    // column, ignoring its aspect ratio; sizeToIntrinsics false keeps the image from setting the
    // column's size.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(aquariumType.backgroundImageId)
                        .size(Size.ORIGINAL)
                        .build(),
                    contentScale = ContentScale.FillBounds,
                ),
                sizeToIntrinsics = false,
                contentScale = ContentScale.FillBounds,
            )
    ) {
        // zIndex 1 keeps the selection button drawn above the fish, whose own zIndex values apply
        // inside the box below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(1f),
            horizontalArrangement = Arrangement.End,
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        top = AppDimens.spacing(2),
                        end = AppDimens.spacing(2)
                    )
                    .border(
                        width = 1.5.dp,
                        color = SunshinePalette.mintOverlay,
                        shape = RoundedCornerShape(15.dp)
                    )
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(15.dp)
                    )
                    .run {
                        // The ripple radius matches the 15 dp corners of the border and
                        // background, so the touch feedback fits the rounded button.
                        clickable(
                            indication = ripple(radius = 15.dp),
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                scope.launch { aquariumSelectionBottomSheetState.bottomSheetState.expand() }
                            }, enabled = true
                        )
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.aquarium_selection),
                    modifier = Modifier.padding(
                        start = AppDimens.spacing(1.5),
                        top = 6.dp,
                        bottom = 6.dp
                    ),
                    color = SunshinePalette.mint,
                    textAlign = TextAlign.Center,
                    style = SunshineThemeAccessor.typography.captionHeader,
                )
                // The arrow is drawn at 60 percent size and has an empty content description, so
                // the text beside it is the button's only label.
                Icon(
                    imageVector = Icons.Default.ArrowForwardIos,
                    contentDescription = "",
                    modifier = Modifier
                        .scale(0.6f)
                        .padding(end = AppDimens.spacing(1.5)),
                    tint = SunshinePalette.mintOverlay,
                )
            }
        }

        // Weight 1 gives the fish area all the height left under the button row, and its
        // constraints supply the maxWidth and maxHeight used to place fish.
        BoxWithConstraints(
            modifier = Modifier.weight(1f)
        ) {
            // Without a fish list the box stays empty, and only the background and button show.
            if (fishItemList == null) return@BoxWithConstraints
            // Rebuilt only when the aquarium type, maxHeight or the fish list changes. A change in width alone
            // keeps the old data. For example, maxHeight 600 dp and yPosition 0.25 give y = 150
            // and a third argument of 60.
            val fishTypeDataMap = remember(aquariumType, maxHeight, fishItemList) {
                // Each fish type becomes a key, so a type listed twice ends up as one entry
                // holding the data built last. The state map lets SwimFishAnimation replace
                // entries and have those writes observed here.
                fishItemList.map { fishType ->
                    fishType to FishData(
                        maxWidth.value,
                        fishType.yPosition * maxHeight.value,
                        (maxHeight.value * 0.1f).toInt(),
                        fishType
                    ).turn()
                }.toMutableStateMap()
            }

            // Each entry gets its own SwimFishAnimation; fishData here is the latest value written
            // back into the map during the previous composition.
            fishTypeDataMap.forEach { (_, fishData) ->
                SwimFishAnimation(
                    fishData = fishData,
                    easing = FastOutSlowInEasing,
                    fishDataMap = fishTypeDataMap,
                    fishSwimLambda = { isStartFromLeft, xPosition, yPosition ->
                        FishItem(
                            fishData = fishData,
                            direction = isStartFromLeft,
                            xPosition = xPosition,
                            yPosition = yPosition,
                            showDetailDialog = direction,
                        )
                    }
                )
            }
        }
    }

}

/**
 * Plays the fish's Lottie animation in a loop at the given offset, mirrored horizontally when
 * direction is true and tilted by swimAngle, and reports taps only for fish types marked
 * clickable.
 */
@Composable
private fun FishItem(
    fishData: FishData,
    direction: Boolean,
    xPosition: Dp,
    yPosition: Dp,
    showDetailDialog: (FishType) -> Unit,
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(fishData.fishType.animationResourceId)
    )
    val lottieProgress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever,
    )
    // Offset comes before clickable, so the tap area moves with the fish. A rotationY of 180 flips
    // the image around its vertical axis, so true shows the mirror image of the raw animation.
    var modifier = Modifier
        .zIndex(fishData.fishType.zIndex)
        .offset(x = xPosition, y = yPosition)
        .graphicsLayer(
            rotationY = if (direction) 180f else 0f,
            rotationZ = fishData.swimAngle
        )
    if (fishData.fishType.isClickable) {
        // A null indication shows no ripple or highlight on tap.
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            showDetailDialog(fishData.fishType)
        }
    }
    LottieAnimation(
        composition,
        lottieProgress,
        modifier = modifier,
    )
}

/**
 * Animates one float from initialValue to targetValue over durationMillis with the given easing,
 * repeating forever on the shared transition; Reverse runs back and forth, while Restart jumps
 * back to initialValue on each cycle.
 */
@Composable
private fun animateSwimPosition(
    transition: InfiniteTransition,
    initialValue: Float,
    targetValue: Float,
    easing: Easing,
    durationMillis: Int,
    repeatMode: RepeatMode,
): State<Float> = transition.animateFloat(
    initialValue = initialValue,
    targetValue = targetValue,
    animationSpec = infiniteRepeatable(
        animation = tween(durationMillis = durationMillis, easing = easing),
        repeatMode = repeatMode
    )
)

/**
 * Positions one fish for the current frame, chooses its facing, renders it through fishSwimLambda
 * and stores the advanced FishData in fishDataMap.
 */
@Composable
private fun SwimFishAnimation(
    fishData: FishData,
    easing: Easing,
    fishDataMap: SnapshotStateMap<FishType, FishData>,
    fishSwimLambda: @Composable (Boolean, Dp, Dp) -> Unit,
) {
    // A one-way fish restarts from startPosition after reaching goalPosition; any other fish swims
    // back along the same path.
    val animationSpec = if (fishData.fishType.oneWay) {
        RepeatMode.Restart
    } else {
        RepeatMode.Reverse
    }
    // One transition drives both axes, so the x and y animations share the same clock.
    val initialFrameTimer = rememberInfiniteTransition()

    // Sets the initial position and direction of the fish.
    val xPosition by if (fishData.swimDuration == 0) {
        // A duration of zero means the fish does not swim: x stays 0, which is replaced by
        // centerPosition below, and y stays at fishData.yPosition.
        mutableStateOf(0f)
    } else {
        animateSwimPosition(
            initialFrameTimer,
            fishData.startPosition,
            fishData.goalPosition,
            easing,
            fishData.swimDuration,
            animationSpec
        )
    }
    val yPosition by if (fishData.swimDuration == 0) {
        mutableStateOf(fishData.yPosition)
    } else {
        // Vertical motion always bobs back and forth between the amplitude limits, taking the same
        // duration as a horizontal pass.
        animateSwimPosition(
            initialFrameTimer,
            fishData.amplitudeLowerLimit,
            fishData.amplitudeUpperLimit,
            easing,
            fishData.swimDuration,
            RepeatMode.Reverse
        )
    }

    // An x of exactly 0 is read as no position and becomes centerPosition. For example, a still
    // fish with centerPosition 180 is drawn at 180 dp, and so is a swimming fish on the frame its
    // x reaches 0.
    val currentPosition = xPosition.takeIf { it != 0f } ?: fishData.centerPosition.toFloat()
    // The fish faces right while its x grows: stored xPosition 100 and current 120 give true,
    // while 120 and 100 give false. When x has not moved, or the speed type is Lock, the stored
    // isStartFromLeft is kept.
    val direction =
        if (fishData.xPosition != currentPosition && fishData.fishType.speedType != SpeedType.Lock)
            (fishData.xPosition) < currentPosition
        else
            (fishData.isStartFromLeft)
    // Float positions are taken directly as dp values.
    fishSwimLambda(direction, currentPosition.dp, yPosition.dp)
    // Writing the advanced data back under the same key gives the next frame's direction check its
    // stored position. Because AquariumScreen reads this map while composing, the write also
    // schedules that screen to recompose.
    fishDataMap[fishData.fishType] = fishData.swim(
        isStartFromLeft = direction,
        currentXPosition = currentPosition
    )
}
