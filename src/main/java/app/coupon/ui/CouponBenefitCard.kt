/*
 * Shows a stamp benefit's coupon as a scrollable card on a cream background, with a bar at the
 * bottom that holds a status label and the benefit button. showCouponDetail draws the coupon body
 * and receives the given action handler. Pressing the button writes the benefit into rewardDialog,
 * which is shared state that the caller owns and reads. A benefit without a coupon produces no UI.
 */
package app.coupon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coupon.ui2.showCouponDetail
import app.dropdown.ButtonWithContent
import app.theme.AppDimens
import app.theme.SunshinePalette
import jp.syteren.domain.entity.core.coupon.dto.CouponDetailAction
import jp.syteren.domain.entity.stamp.response.Benefit
import jp.syteren.domain.entity.stamp.type.StampBenefitStateType
import res.Strings

@Composable
fun CouponBenefitCard(
    benefit: Benefit,
    couponDetailAction: CouponDetailAction,
    rewardDialog: MutableState<Benefit?>,
) {
    // Returning here means this composable emits nothing at all, not even the cream background or
    // the button bar.
    val coupon = benefit.coupon ?: return
    // A null state or a null stateType counts as not Shortage: only an explicit Shortage state
    // shows the red label and disables the button.
    val shortage = benefit.state?.stateType == StampBenefitStateType.Shortage
    Box(Modifier.fillMaxSize().background(SunshinePalette.cream)) {
        // The card is aligned to the top and the button column to the bottom of the same Box.
        // Because the padding modifiers come after verticalScroll, they apply inside the scrolled
        // content, so the extra bottom spacing scrolls with the card.
        Card(
            modifier = Modifier.align(Alignment.TopCenter).verticalScroll(rememberScrollState())
                .padding(AppDimens.spacing(2)).padding(bottom = AppDimens.spacing(6)).navigationBarsPadding(),
            shape = RoundedCornerShape(AppDimens.spacing(1)),
            backgroundColor = Color.White,
            elevation = 4.dp,
        ) {
            Box(Modifier.padding(AppDimens.spacing(2))) { showCouponDetail(coupon, couponDetailAction, true) }
        }
        Column(
            Modifier.fillMaxWidth().background(Color.White).align(Alignment.BottomCenter).navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The text is always Shortage's text when that type has one. When the benefit is not
            // short, the text is made transparent instead of being removed, so the bar keeps the
            // same height either way.
            StampBenefitStateType.Shortage.textId?.let {
                Text(stringResource(it), color = if (shortage) SunshinePalette.red else Color.Transparent)
            }
            // When shortage is true the button is disabled, so rewardDialog is never set for a
            // short benefit.
            ButtonWithContent(stringResource(Strings.benefitButtonLabel), enabled = !shortage) { rewardDialog.value = benefit }
        }
    }
}
