/*
 * Renders a stamp card from its StampCard data, reading each optional field and leaving out the
 * parts it lacks, and routes taps to HomeStampAction and InfoDetailAction. Animation is driven by
 * the newest entry of stampAnimationEvents: a LaunchedEffect keyed on it answers the start event
 * by sending Running back through onAnimationEvent and then calling onFinishStampAnimation.
 */
package app.coupon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.dropdown.ButtonWithContent
import app.dropdown.RemoteImage
import app.theme.AppDimens.spacing
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.info.dto.InfoDetailAction
import jp.syteren.domain.entity.stamp.dto.HomeStampAction
import jp.syteren.domain.entity.stamp.response.StampCard
import jp.syteren.domain.entity.stamp.type.StampAnimationEventType
import jp.syteren.domain.entity.stamp.type.StampOrganizerType
import jp.co.my.sunshine.city.R

/**
 * One stamp card: its organiser's catch copy, its image, period, the stamps five to a row (acquired
 * ones filled, rewards marked), the electronic stamp entry of a citizen-service or rally card, the
 * way to its gifts, its condition, available stores, the organiser's limits, the card's links, file
 * and note. Once the stamp animation reaches the pedestal (StampAnimationStart) the stamps are
 * pressed: Running is recorded and [onFinishStampAnimation] reports them.
 */
@Composable
internal fun StampCardContent(
    stampCard: StampCard,
    stampAnimationEvents: List<StampAnimationEventType>?,
    onAnimationEvent: (StampAnimationEventType) -> Unit,
    homeStampAction: HomeStampAction,
    infoDetailAction: InfoDetailAction,
    isNeedStampAnimationIndex: Int,
    onFinishStampAnimation: () -> Unit,
) {
    // Only the newest event matters; a null or empty list gives null, and the effect then does
    // nothing.
    val last = stampAnimationEvents?.lastOrNull()
    // Keyed on that event, the effect reruns only when the last event changes, so a Start is
    // answered once per arrival, not on every recomposition.
    LaunchedEffect(last) {
        if (last == StampAnimationEventType.StampAnimationStart) {
            // Running is sent before onFinishStampAnimation, so the caller records it before the
            // finish callback runs.
            onAnimationEvent(StampAnimationEventType.StampAnimationRunning)
            onFinishStampAnimation()
        }
    }
    // A null organiser type drops the catch copy, the stamp page button and the limits list.
    val type = stampCard.stampOrganizerType
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        type?.let { Text(stringResource(it.stampCatchCopyTextId), style = SunshineThemeAccessor.typography.label) }
        stampCard.image?.let {
            // Any alternative titles present are joined with a space to make the image's
            // description.
            val alt = listOfNotNull(stampCard.firstImageAlternativeTitle, stampCard.secondImageAlternativeTitle).joinToString(" ")
            RemoteImage(it, null, alt, Modifier.padding(spacing(1)).fillMaxWidth())
        }
        stampCard.period?.let { Text(it, style = SunshineThemeAccessor.typography.label) }
        // Rows of five: twelve stamps give rows of 5, 5 and 2, and a null stamps list draws no
        // rows.
        stampCard.stamps.orEmpty().chunked(5).forEach { row ->
            Row {
                row.forEach { stamp ->
                    val acquired = stamp.hasAcquired == true
                    // For position 3 the label is "stamp 3 acquired" once acquired and "stamp 3"
                    // before that; screen readers get it through semantics.
                    val label = "stamp ${stamp.position}" + if (acquired) " acquired" else ""
                    // Acquired wins over reward: acquired is orange, an unacquired reward is
                    // butter, and any other stamp is mist. A null hasAcquired or isReward counts
                    // as false.
                    Box(
                        Modifier.padding(spacing(0.5)).size(spacing(5)).background(
                            if (acquired) SunshinePalette.orange else if (stamp.isReward == true) SunshinePalette.butter else SunshinePalette.mist,
                            CircleShape
                        ).semantics { contentDescription = label },
                        contentAlignment = Alignment.Center,
                    ) { Text("${stamp.position ?: ""}") }
                }
            }
        }
        // Only the citizen-service and rally cards have an electronic stamp page; the rally's is
        // opened with the card's id and name.
        val openStampPage: (() -> Unit)? = when (type) {
            // Passed as is, so the button calls the action's own lambda.
            StampOrganizerType.CitizenService -> homeStampAction.navWebViewCitizenESStamp
            // Wrapped in a lambda so the call gets the id as a string paired with the
            // abbreviation; id 7 and abbreviation "Spring" pass ("7", "Spring").
            StampOrganizerType.Rally -> { { homeStampAction.navWebViewRallyESStamp(stampCard.id.toString() to stampCard.abbreviation.orEmpty()) } }
            else -> null
        }
        // No button is shown when the type has no stamp page.
        openStampPage?.let { ButtonWithContent(stringResource(R.string.stamp_electronic_entry), Modifier.padding(spacing(1)), onClick = it) }
        // The card's gifts, also after the reward dialog is closed.
        stampCard.abbreviation?.let { name ->
            ButtonWithContent(stringResource(R.string.stamp_reward_gift_list), Modifier.padding(spacing(1))) { homeStampAction.navListStampGift(stampCard.id, name) }
        }
        // Condition and stores are each shown as a coupon label string, then ": ", then the card's
        // text.
        stampCard.condition?.let { Text(stringResource(R.string.coupon_condition) + ": " + it, Modifier.padding(spacing(0.5))) }
        stampCard.availableStores?.let { Text(stringResource(R.string.coupon_store_names) + ": " + it, Modifier.padding(spacing(0.5))) }
        // Each string of the type's limit array gets its own line with a bullet mark.
        type?.let { stringArrayResource(it.stampLimitTextArrayId).forEach { limit -> Text("・$limit", style = SunshineThemeAccessor.typography.label) } }
        // Each link shows its title as brand-blue text, and a tap hands its url to openUrl.
        stampCard.links.orEmpty().forEach { link ->
            Text(link.title, Modifier.padding(spacing(1)).clickable { infoDetailAction.openUrl(link.url) },
                color = SunshinePalette.brandBlue)
        }
        // A file without a url shows nothing, and a missing title falls back to the url itself.
        stampCard.file?.let { file ->
            file.url?.let { url ->
                Text(file.title ?: url, Modifier.padding(spacing(1)).clickable { infoDetailAction.openFile(url) },
                    color = SunshinePalette.brandBlue)
            }
        }
        // The note closes the card, in the same label style as the period.
        stampCard.note?.let { Text(it, style = SunshineThemeAccessor.typography.label) }
    }
}
