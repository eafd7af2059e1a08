/*
 * Renders stamp benefit groups as a scrolling list on a cream background. Each group is a white
 * section with a stamp-count heading and a card for each of its benefits. Nothing is drawn until
 * the UI state carries data. Card taps go back through the supplied action to open a gift detail,
 * keyed by the group's required stamp count and the benefit id.
 */
package app.coupon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.stamp.ui.BenefitCard
import jp.syteren.domain.entity.stamp.dto.StampGiftListAction
import jp.syteren.domain.entity.stamp.response.BenefitGroup
import jp.syteren.domain.entity.stamp.type.StampBenefitStateType
import res.R
import app.state.UiState
import app.theme.AppDimens.spacing
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor

@Composable
fun BenefitGroupList(
    responseBenefitList: UiState<List<BenefitGroup>>,
    stampGiftListAction: StampGiftListAction
) {
    // Returning early draws nothing while the state holds no data; an empty list still composes
    // the LazyColumn with only the leading spacer.
    val benefitList: List<BenefitGroup> = responseBenefitList.data ?: return

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(SunshineThemeAccessor.colors.cream),
        verticalArrangement = Arrangement.spacedBy(spacing(2))
    ) {
        // The zero-size spacer is its own item so that spacedBy puts a spacing(2) gap above the
        // first group.
        item {
            Spacer(modifier = Modifier)
        }
        // Lazy list keys must be unique, so two groups sharing a listKey fail at runtime; stable
        // keys also keep item state attached to its group when the list changes.
        items(
            items = benefitList,
            key = { it.listKey }
        ) { benefitGroup ->
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing(2)),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(vertical = spacing(3), horizontal = spacing(2))
            ) {
                Text(
                    text = buildAnnotatedString {
                        // Without a required count the heading shows only the bold label.
                        benefitGroup.requiredStampsCount?.let { count ->
                            withStyle(SpanStyle(color = SunshinePalette.orange)) {
                                append(stringResource(R.string.required_stamp_count, count))
                            }
                        }
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold, color = Color.Black)) {
                            append(stringResource(R.string.required_stamp_label))
                        }
                    }
                )
                benefitGroup.benefits?.forEach { benefit ->
                    // True when any benefit of the group has been acquired or lost
                    val anyCompleted = remember(benefitGroup) {
                        // Remembered per group, so every card in a group gets the same flag,
                        // recomputed only when benefitGroup changes.
                        benefitGroup.benefits?.any {
                            it.state?.stateType == StampBenefitStateType.Acquired ||
                                it.state?.stateType == StampBenefitStateType.Lost
                        }
                    }
                    // A tap navigates only when both the group's required count and the clicked
                    // benefit's id are non-null, passing them as a pair such as 5 to the id;
                    // otherwise it does nothing.
                    BenefitCard(
                        benefit = benefit,
                        isStampComplete = anyCompleted,
                        onClick = { clickedBenefit ->
                            benefitGroup.requiredStampsCount?.let { requiredStampsCount ->
                                clickedBenefit.id?.let { id ->
                                    stampGiftListAction.navGiftDetail(requiredStampsCount to id)
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
