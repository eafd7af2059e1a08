/*
 * Bundles the navigation and event callbacks used by the home stamp screen, plus the analytics
 * sink that AnalyticsAction requires. The functions below build no-op instances of these action
 * types and of the stamp gift action types.
 */
package jp.syteren.domain.entity.stamp.dto

import app.state.AnalyticsEvent
import jp.syteren.domain.entity.core.analytics.AnalyticsAction
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.stamp.response.StampCard

data class HomeStampAction(
    val navAquarium: () -> Unit,
    val navListStampGift: (stampCardId: Int, logoUrl: String) -> Unit,
    val navGetAquariumFishDialog: (stampCardId: Int) -> Unit,
    val onFinishStampAnimation: (StampCard, () -> Unit) -> Unit,
    val navWebViewCitizenESStamp: () -> Unit,
    val navWebViewRallyESStamp: (Pair<String, String>) -> Unit,
    override val analyticsAction: (List<AnalyticsEvent<AnalyticsEventType>>) -> Unit,
) : AnalyticsAction

/**
 * Each lambda ignores its arguments, so invoking any action on this mock does nothing.
 */
fun mockHomeStampAction() = HomeStampAction(
    {},
    { _, _ -> },
    {},
    { _, _ -> },
    {},
    {},
    {},
)

fun mockStampGiftAction() = StampGiftAction(
    {},
    {},
    {},
)

fun mockStampGiftListAction() = StampGiftListAction {}
