package app.coupon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.AppDimens.spacing
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.info.dto.InfoDetailAction
import jp.syteren.domain.entity.stamp.dto.HomeStampAction
import jp.syteren.domain.entity.stamp.response.StampCard
import jp.syteren.domain.entity.stamp.type.StampAnimationEventType

/**
 * One stamp card: its period, the stamps five to a row (acquired ones filled, rewards marked),
 * the card's links and note. Once the stamp animation reaches the pedestal (StampAnimationStart)
 * the stamps are pressed: Running is recorded and [onFinishStampAnimation] reports them.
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
    val last = stampAnimationEvents?.lastOrNull()
    LaunchedEffect(last) {
        if (last == StampAnimationEventType.StampAnimationStart) {
            onAnimationEvent(StampAnimationEventType.StampAnimationRunning)
            onFinishStampAnimation()
        }
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        stampCard.period?.let { Text(it, style = SunshineThemeAccessor.typography.label) }
        stampCard.stamps.orEmpty().chunked(5).forEach { row ->
            Row {
                row.forEach { stamp ->
                    val acquired = stamp.hasAcquired == true
                    val label = "stamp ${stamp.position}" + if (acquired) " acquired" else ""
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
        stampCard.links.orEmpty().forEach { link ->
            Text(link.title, Modifier.padding(spacing(1)).clickable { infoDetailAction.openUrl(link.url) },
                color = SunshinePalette.brandBlue)
        }
        stampCard.note?.let { Text(it, style = SunshineThemeAccessor.typography.label) }
    }
}
