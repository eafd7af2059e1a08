/*
 * Drives a multi-step reward dialog flow in Compose from two shared state holders: the current
 * Benefit and the current BenefitDialogType step. rememberBenefitDialog creates both holders and
 * hands the Benefit holder to the caller, and writing a Benefit into it starts the flow with a
 * confirm alert. Each composition, BenefitDialog renders whichever step is stored. Each step moves
 * the flow on by writing the next step into the holder: confirm, then gift animation plus lottery
 * call, then an acquired alert or lottery result. Closing a step clears both holders, which ends
 * the flow.
 */
package app.stamp.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.compose.ui.rememberBooleanAlertState
import app.dropdown.ButtonWithContent
import app.dropdown.TextButton
import logging.AppLog
import jp.co.my.sunshine.city.R
import app.state.UiState
import app.theme.AppDimens
import app.theme.SunshinePalette
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.LogPresentScreen
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.stamp.dto.StampGiftAction
import jp.syteren.domain.entity.stamp.response.Benefit
import jp.syteren.domain.entity.stamp.type.BenefitDialogType
import jp.syteren.domain.entity.stamp.type.BenefitDialogType.AcquiredAlertDialog
import jp.syteren.domain.entity.stamp.type.BenefitDialogType.AcquiredLotteryDialog
import jp.syteren.domain.entity.stamp.type.BenefitDialogType.ConfirmAlertDialog
import jp.syteren.domain.entity.stamp.type.BenefitDialogType.LottieGiftAnimation
import jp.syteren.domain.entity.stamp.type.StampGiftProductType
import jp.syteren.domain.entity.stamp.type.StampLotteryResultType

/**
 * Dispatches on the stored step and passes the same two holders to every step, so any step can
 * move the flow on or end it. A null step, or any type not matched here, renders nothing.
 */
@Composable
fun BenefitDialog(
    benefit: MutableState<Benefit?>,
    stampGiftProductType: StampGiftProductType,
    stampGiftAction: StampGiftAction,
    analyticsAction: (AnalyticsDataFactory) -> Unit,
    benefitDialog: MutableState<BenefitDialogType?>,
    lotteryAction: (Benefit, (UiState<StampLotteryResultType>) -> Unit) -> Unit
) {
    val visibleDialog = benefitDialog.value
    AppLog.debug("AcquiredDialogType::$visibleDialog")
    // Reading benefitDialog.value subscribes this composable, so each step change recomposes it
    // and picks the next branch.
    when (visibleDialog) {
        null -> Unit

        is ConfirmAlertDialog -> showConfirmAlertDialog(benefit, benefitDialog, visibleDialog)

        is AcquiredAlertDialog -> showAcquiredAlertDialog(benefit, benefitDialog, analyticsAction, visibleDialog)

        is AcquiredLotteryDialog -> showAcquiredLotteryDialog(benefit, benefitDialog, analyticsAction, visibleDialog)

        is LottieGiftAnimation -> showLottieGiftAnimation(
            benefit,
            benefitDialog,
            stampGiftProductType,
            stampGiftAction,
            visibleDialog,
            lotteryAction
        )

        else -> Unit
    }
}

/**
 * Both holders are remembered, so they keep their values across recompositions. The step holder
 * stays private, and callers only see and write the Benefit holder.
 */
@Composable
fun rememberBenefitDialog(
    stampGiftProductType: StampGiftProductType,
    stampGiftAction: StampGiftAction,
    analyticsAction: (AnalyticsDataFactory) -> Unit,
    lotteryAction: (Benefit, (UiState<StampLotteryResultType>) -> Unit) -> Unit
): MutableState<Benefit?> {
    val benefit = remember { mutableStateOf<Benefit?>(null) }
    val benefitDialog = remember { mutableStateOf<BenefitDialogType?>(null) }
    // The flow restarts only when a Benefit is present and no step is active. Writing a new
    // Benefit while, for example, the animation step is showing does not reset that step.
    val pendingConfirm = benefit.value != null && benefitDialog.value == null
    if (pendingConfirm) {
        benefitDialog.value = ConfirmAlertDialog
    }

    // The confirm step is written before this call reads the step holder, so the first step
    // renders in the same pass that detected the pending Benefit.
    BenefitDialog(
        benefit = benefit,
        stampGiftProductType = stampGiftProductType,
        stampGiftAction = stampGiftAction,
        analyticsAction = analyticsAction,
        benefitDialog = benefitDialog,
        lotteryAction = lotteryAction,
    )

    // This is the same holder the flow clears on close, so the caller can also watch it fall back
    // to null.
    return benefit
}

/**
 * Shows the coupon-acquired alert. The confirm label and the optional cancel label come from the
 * product type in the dialog object. Each of the three exits clears both holders before it calls
 * the dialog's optional back or next callback.
 */
@Composable
private fun showAcquiredAlertDialog(
    benefit: MutableState<Benefit?>,
    benefitDialog: MutableState<BenefitDialogType?>,
    analyticsAction: (AnalyticsDataFactory) -> Unit,
    dialog: AcquiredAlertDialog,
) = run {
    val title = stringResource(id = R.string.coupon_acquired_title)
    val text = stringResource(id = R.string.coupon_acquired_message)
    val confirmLabel = stringResource(id = dialog.stampGiftProductType.couponAcquiredDialogConfirmButtonId)
    val dialogState = rememberBooleanAlertState(
        title = title,
        subtitle = text,
        confirmButtonText = confirmLabel,
        effect = Pair(Unit, suspend {
            analyticsAction.invoke(LogPresentScreen(viewAnalyticsType = ViewAnalyticsType.get_coupon))
        }),
        dismissButtonText = dialog.stampGiftProductType.couponAcquiredDialogCancelButtonId?.let {
            stringResource(it)
        },
        onTitleClick = { clearBenefitDialog(benefit, benefitDialog); dialog.onClickBack?.invoke() },
        onDismiss = {
            clearBenefitDialog(benefit, benefitDialog)
            dialog.onClickBack?.invoke()
        },
        onPositive = {
            clearBenefitDialog(benefit, benefitDialog)
            dialog.onClickNext?.invoke()
        }
    )

    // Logs the screen and opens the dialog whenever another benefit is shown
    LaunchedEffect(benefit.value?.id) {
        analyticsAction.invoke(LogPresentScreen(viewAnalyticsType = ViewAnalyticsType.get_coupon))
        dialogState.value = true
    }
}

/**
 * Shows the lottery result in a plain Dialog. The effect is keyed on the benefit id, so it logs
 * get_coupon once per benefit, and only for a Win result.
 */
@Composable
private fun showAcquiredLotteryDialog(
    benefit: MutableState<Benefit?>,
    benefitDialog: MutableState<BenefitDialogType?>,
    analyticsAction: (AnalyticsDataFactory) -> Unit,
    dialog: AcquiredLotteryDialog,
) = run {
    LaunchedEffect(benefit.value?.id) {
        if (dialog.stampLotteryResultType == StampLotteryResultType.Win) {
            analyticsAction.invoke(LogPresentScreen(viewAnalyticsType = ViewAnalyticsType.get_coupon))
        }
    }

    // Draws nothing once either holder has been cleared, for example right after the dismiss
    // below.
    if (benefit.value == null || benefitDialog.value == null) {
        return@run
    }

    // Dismissing the dialog from outside clears both holders and ends the flow. The buttons below
    // only run the dialog's own handlers and do not clear any state here.
    Dialog(
        onDismissRequest = {
            benefit.value = null
            benefitDialog.value = null
        },
    ) {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(6))
                .padding(AppDimens.spacing(3))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(3)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The shown when covers Win and Lose. Win uses orange text and Lose uses brand blue.
            val textColor = when (dialog.stampLotteryResultType) {
                StampLotteryResultType.Win -> SunshinePalette.orange
                StampLotteryResultType.Lose -> SunshinePalette.brandBlue
            }

            val resultTitle = stringResource(id = dialog.stampLotteryResultType.resultTextId)
            Text(
                text = resultTitle,
                color = textColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            Image(
                painter = painterResource(id = dialog.stampLotteryResultType.resultImageId),
                contentDescription = null,
            )

            // resultMessageId holds several string ids. Each id is resolved and the results are
            // joined one per line, so two ids produce a two-line message.
            val resultText = dialog.stampLotteryResultType.resultMessageId
                .map { stringResource(id = it) }
                .joinToString(separator = "\n") { it }
            Text(text = resultText)

            // Each optional button is a pair of a label resource id and a click handler. A missing
            // pair leaves out that button. The order is always arrowed blue, then blue, then
            // white.
            dialog.onClickArrowedBlueButton?.let { buttonType ->
                ButtonWithContent(
                    text = stringResource(id = buttonType.first),
                    onClick = buttonType.second
                )
            }
            dialog.onClickBlueButton?.let { buttonType ->
                ButtonWithContent(
                    text = stringResource(id = buttonType.first),
                    onClick = buttonType.second
                )
            }
            dialog.onClickWhiteButton?.let { buttonType ->
                TextButton(
                    text = stringResource(id = buttonType.first),
                    onClick = buttonType.second
                )
            }
        }
    }
}

/**
 * Asks the user to confirm receiving the gift, named by the benefit's details, or an empty string
 * when details is null. If the benefit has no distribute type, no confirm dialog is shown. OK
 * moves the flow to the animation step, and cancel or a title click clears both holders.
 */
@Composable
private fun showConfirmAlertDialog(
    benefit: MutableState<Benefit?>,
    benefitDialog: MutableState<BenefitDialogType?>,
    dialog: BenefitDialogType.ConfirmAlertDialog
) = run {
    val giftDistributeType = benefit.value?.stampGiftDistributeType ?: return@run
    val giftName = benefit.value?.details.orEmpty()

    val confirmDialogState = rememberBooleanAlertState(
        title = stringResource(
            giftDistributeType.confirmDialogTitleId,
            giftName
        ),
        subtitle = stringResource(giftDistributeType.confirmDialogTextId),
        confirmButtonText = stringResource(R.string.common_ok),
        dismissButtonText = stringResource(R.string.common_cancel),
        onTitleClick = {
            clearBenefitState(benefit, benefitDialog)
        },
        onDismiss = {
            clearBenefitState(benefit, benefitDialog)
        },
        onPositive = {
            benefitDialog.value = LottieGiftAnimation(giftDistributeType)
        }
    )

    // Visibility is recomputed on every composition. It is true only while the stored step equals
    // this confirm step.
    confirmDialogState.value = benefitDialog.value == dialog
}

/**
 * Plays the gift animation and runs the lottery at the same time. The result state and the
 * finished flag are keyed on the benefit id, so a new benefit starts with both reset.
 */
@Composable
private fun showLottieGiftAnimation(
    benefit: MutableState<Benefit?>,
    benefitDialog: MutableState<BenefitDialogType?>,
    type: StampGiftProductType,
    action: StampGiftAction,
    animation: LottieGiftAnimation,
    lotteryAction: (Benefit, (UiState<StampLotteryResultType>) -> Unit) -> Unit
) = run {
    val currentBenefit = benefit.value ?: return@run
    val lotteryResult = remember(currentBenefit.id) { mutableStateOf<StampLotteryResultType?>(null) }
    val animationFinished = remember(currentBenefit.id) { mutableStateOf(false) }

    GiftAnimationDialog(
        visible = benefitDialog.value == animation,
        animationResource = animation.stampGiftDistributeType.giftReceiveAnimationId,
        lotteryCall = {
            LaunchedEffect(currentBenefit.id) {
                lotteryAction(currentBenefit) { result ->
                    lotteryResult.value = result.data
                }
            }
        },
        dialogFinish = {
            animationFinished.value = true
        }
    )

    val resolvedLotteryResult = lotteryResult.value
    // Both conditions must hold, in either order. If the animation finishes first, this returns,
    // and when the lottery result arrives later the state write recomposes the step and the flow
    // goes on.
    if (!animationFinished.value || resolvedLotteryResult == null) {
        return@run
    }

    // Replaces the animation step with the acquired dialog chosen from the animation, the product
    // type, the lottery result and the gift action.
    benefitDialog.value = BenefitDialogType.decideAcquiredDialogType(
        animation,
        type,
        resolvedLotteryResult,
        action
    )
}

/**
 * Nulling the Benefit too keeps pendingConfirm false, so clearing the step does not restart the
 * confirm dialog.
 */
private fun clearBenefitDialog(
    benefit: MutableState<Benefit?>,
    benefitDialog: MutableState<BenefitDialogType?>,
) {
    benefit.value = null
    benefitDialog.value = null
}

/**
 * Performs the same two writes as clearBenefitDialog, and only the confirm dialog uses it.
 */
private fun clearBenefitState(
    benefit: MutableState<Benefit?>,
    benefitDialog: MutableState<BenefitDialogType?>
) {
    benefit.value = null
    benefitDialog.value = null
}
