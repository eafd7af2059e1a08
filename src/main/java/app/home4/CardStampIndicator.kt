/*
 * Renders a home-screen stamp card: an orange clickable header with a title, an icon, a progress
 * bar and a stamp count, then a connector icon and a white pill with a message. CardStampIndicator
 * gets two animated states from StampProgressAnimation, which holds a saved trigger. That trigger
 * is cleared after the first composition, so the bar fraction and the stamp count both tween from
 * zero to the worker's values with one shared 800 ms linear spec. Tapping the header calls
 * homeMainAction.navCitizenServiceStamp.
 */
package app.home4

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.carousel.IconLabel

import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.response.HomeWorker

import jp.co.my.sunshine.city.R

import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor

/**
 * Reads the animated progress and stamp values during composition, so the card recomposes on every
 * animation frame until both tweens finish.
 */
@Composable
fun CardStampIndicator(
    homeWorker: HomeWorker,
    homeMainAction: HomeMainAction,
) {
    // The pair is destructured as State objects, not values, so the delegated reads below stay
    // live instead of capturing the first frame.
    val (progressState, stampState) = StampProgressAnimation(homeWorker = homeWorker)
    val progress by progressState
    val stamp by stampState
    // A corner size of 50 means 50 percent, which gives fully rounded ends; the same shape clips
    // the progress bar and outlines the message card.
    val progressShape = RoundedCornerShape(50)

    Card {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Card(backgroundColor = SunshinePalette.orange) {
                // clickable comes before padding, so the padded area is also part of the touch
                // target.
                Column(
                    modifier = Modifier
                        .weight(2.5f)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable(onClick = homeMainAction.navCitizenServiceStamp)
                        .padding(AppDimens.spacing(1)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.padding(bottom = AppDimens.spacing(0.5)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The 0.85 and 0.15 weights split the row between the title and the icon;
                        // within a Row the weight sets the width, so fillMaxWidth does not push
                        // the icon out.
                        Text(
                            text = stringResource(id = R.string.stamp_card_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 5.dp)
                                .weight(0.85f),
                            color = Color.White,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = SunshineThemeAccessor.typography.label,
                        )
                        IconLabel(
                            R.drawable.ic_stamp_title,
                            Modifier
                                .weight(0.15f)
                                .padding(start = AppDimens.spacing(0.5)),
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = AppDimens.spacing(0.5)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // progress is a fraction between 0 and 1 from the animation, and clipping
                        // to the pill shape rounds both ends of the track.
                        LinearProgressIndicator(
                            progress = progress,
                            modifier = Modifier
                                .weight(0.8f)
                                .height(AppDimens.spacing(1))
                                .clip(progressShape),
                            color = SunshinePalette.brandBlue,
                            backgroundColor = SunshinePalette.paleBlue,
                        )
                        // Formats the animated stamp count, not the final one, so the number
                        // climbs in step with the bar; a null result shows as empty text.
                        Text(
                            text = homeWorker.stampIndicator(stamp) ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(0.2f)
                                .padding(start = AppDimens.spacing(1), end = AppDimens.spacing(2)),
                            color = Color.White,
                            fontSize = 12.sp,
                            textAlign = TextAlign.End,
                            maxLines = 1,
                            style = SunshineThemeAccessor.typography.label,
                        )
                    }
                }
            }

            // The negative offset shifts only drawing, not layout, so the connector overlaps the
            // orange card's bottom edge by 3 dp without moving the views below.
            IconLabel(
                R.drawable.ic_stamp_card_connector,
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .offset(y = -3.dp),
            )

            // An offset of 3.5 dp, slightly more than the connector's 3 dp, tucks the message pill
            // under the connector's lower end.
            Card(
                modifier = Modifier
                    .padding(start = AppDimens.spacing(1), end = AppDimens.spacing(1))
                    .offset(y = -3.5.dp),
                shape = progressShape,
                backgroundColor = Color.White,
            ) {
                Text(
                    text = stringResource(id = R.string.stamp_card_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    color = SunshinePalette.orange,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = SunshineThemeAccessor.typography.infoText,
                )
            }
        }
    }
}

// Starts at zero and animates up to the worker's stamp progress once the indicator has been shown.
@Composable
private fun StampProgressAnimation(homeWorker: HomeWorker): Pair<State<Float>, State<Int>> {
    // The trigger is saveable, so after a configuration change it is restored as false; the
    // animations then start at their final targets and do not replay.
    var animationTrigger by rememberSaveable { mutableStateOf(true) }

    // Runs once, after the first composition, which is composed with zero targets; clearing the
    // trigger there is what starts both tweens.
    LaunchedEffect(Unit) {
        animationTrigger = false
    }

    // The fraction is stampProgress divided by stampMax. For example, 4 of 10 gives 0.4. A null or
    // zero stampMax, or a null stampProgress, yields 0f.
    val animatedProgress = animateFloatAsState(
        targetValue = if (animationTrigger) 0f else homeWorker.stampMax?.takeIf { it > 0 }?.let { max -> homeWorker.stampProgress?.toFloat()?.div(max) } ?: 0f,
        animationSpec = animationSpec(),
    )

    // The integer count tweens alongside the bar, for example stepping from 0 up to 4 over the
    // same 800 ms.
    val animatedStamp = animateIntAsState(
        targetValue = if (animationTrigger) 0 else homeWorker.stampProgress ?: 0,
        animationSpec = animationSpec(),
    )

    return animatedProgress to animatedStamp
}

/**
 * Generic, so the same duration and easing serve both the Float and the Int animation; each call
 * builds a new spec.
 */
private fun <T> animationSpec(): TweenSpec<T> = tween(durationMillis = 800, easing = LinearEasing)
