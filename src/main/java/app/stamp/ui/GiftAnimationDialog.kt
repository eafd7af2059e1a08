package app.stamp.ui

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable

/** The gift's receive animation: [lotteryCall] runs as it starts, [dialogFinish] once it has played. */
@Composable
fun GiftAnimationDialog(
    visible: Boolean,
    @RawRes animationResource: Int,
    lotteryCall: @Composable () -> Unit,
    dialogFinish: @Composable () -> Unit,
) = ProgressDialog(visible, animationResource, lotteryCall, dialogFinish)
